/*
 * Serializes a user's account and profile data into an indented UTF-8 XML string with no XML
 * declaration, under a root element whose name the caller passes in. The caller fills the public
 * fields and calls getListRequestBodyToXML. Two flags decide which of the YN elements are written.
 */
package kr.co.velvavo.catchmetv.request;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import kr.co.velvavo.catchmetv.common.CommonXmlLib;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class UserInfoRequest {
    public String mUserID;
    public String mUserPw;
    public String mUserNm;
    public String mUserEmail;
    public String mUserPhone;
    public String mUserBirth;
    public String mUserSex;
    public String mUserPdnm;
    public String mUserDeviceId;
    public String mUserIntroduce;
    public String mUserProfileImg;
    public String mUserNickname;
    public String mUserChannelNm;
    public String mMacAddress;
    /**
     * The constructor sets this boxed flag to false, and sns_yn is written from it on every call.
     */
    public Boolean mIsSNSUser;

    /**
     * When this is true the body gets a certificate_yn element built from true; when it is false
     * the element is left out rather than written as false.
     */
    public boolean mIsCertification;

    /**
     * Both flags default to false, so a request built without touching them sends sns_yn from
     * false and leaves out certificate_yn.
     */
    public UserInfoRequest() {
        mIsCertification = false;
        mIsSNSUser = false;
    }

    /**
     * userTagName becomes the root element, so the same set of fields can be sent under different
     * root names. An invalid tag name makes createElement throw inside the try, which prints the
     * stack trace and returns the empty result.
     */
    public String getListRequestBodyToXML(String userTagName) {
        String rVal = "";

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.newDocument();
            Element rootEl = doc.createElement(userTagName);
            doc.appendChild(rootEl);

            CommonXmlLib.appendChildString(doc, rootEl, "user_id", mUserID);
            CommonXmlLib.appendChildString(doc, rootEl, "user_nm", mUserNm);
            CommonXmlLib.appendChildString(doc, rootEl, "email", mUserEmail);
            CommonXmlLib.appendChildString(doc, rootEl, "nickname", mUserPdnm);
            CommonXmlLib.appendChildString(doc, rootEl, "workgroup_nm", mUserChannelNm);
            CommonXmlLib.appendChildString(doc, rootEl, "passwd", mUserPw);
            CommonXmlLib.appendChildString(doc, rootEl, "phone", mUserPhone);
            // The image element is left out when no profile image is set, while the other string
            // fields are passed through as they are.
            if(mUserProfileImg != null) {
                CommonXmlLib.appendChildString(doc, rootEl, "image", mUserProfileImg);
            }
            CommonXmlLib.appendChildString(doc, rootEl, "profile", mUserIntroduce);
            CommonXmlLib.appendChildString(doc, rootEl, "birthday", mUserBirth);
            CommonXmlLib.appendChildString(doc, rootEl, "sex", mUserSex);
            CommonXmlLib.appendChildString(doc, rootEl, "registration_id", mUserDeviceId);
            CommonXmlLib.appendChildString(doc, rootEl, "mac_address", mMacAddress);
            CommonXmlLib.appendChildString(doc, rootEl, "nickname", mUserNickname);
            CommonXmlLib.appendChildBooleanToYN(doc, rootEl, "sns_yn", mIsSNSUser);
            if(mIsCertification) {
                CommonXmlLib.appendChildBooleanToYN(doc, rootEl, "certificate_yn", true);
            }

            TransformerFactory trfactory = TransformerFactory.newInstance();
            Transformer transform = trfactory.newTransformer();
            transform.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transform.setOutputProperty(OutputKeys.INDENT, "yes");
            transform.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

            StringWriter xmlSw = new StringWriter();
            transform.transform(new DOMSource(doc), new StreamResult(xmlSw));

            rVal = xmlSw.getBuffer().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rVal;
    }

}
