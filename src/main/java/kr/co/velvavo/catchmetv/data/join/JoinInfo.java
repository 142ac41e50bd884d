/*
 * Holds the values a user enters when signing up, turns them into an XML request body, and formats
 * the stored phone number, birth date and sex for display. getRequestBodyToXML builds a DOM
 * document under the root element name passed by the caller. It appends one child per field and
 * serializes the document to an indented string. The format helpers read the same public fields,
 * so those fields must be set before any helper is called.
 */
package kr.co.velvavo.catchmetv.data.join;

import android.telephony.PhoneNumberUtils;

import java.io.StringWriter;
import java.io.Writer;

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

public class JoinInfo {
    public UserInfo.LoginType mLoginType;
    public String mNewID;
    public String mNewNm;
    public String mNewEmail;
    public String mNewPhone;
    public String mNewUserImg;
    public String mNewUserBackgroundImage;
    public String mNewPdnm;
    public String mNewChannel;
    public String mNewBirth;
    public String mNewSex;
    public String mTypeId;
    /**
     * Defaults to "Y", so use_yn is sent as "Y" unless a caller changes it.
     */
    public String mUseYN = "Y";
    public String mNewPw;
    public String mNewPwCheck;
    /**
     * Defaults to false and is sent as certificate_yn through appendChildBooleanToYN.
     */
    public boolean mIsCertification = false;

    /**
     * Returns an empty string if building or serializing throws, because the catch block only
     * prints the stack trace.
     */
    public String getRequestBodyToXML(String rootNode) {
        String returnMessege = "";

        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document doc = builder.newDocument();
            Element nodeRoot = doc.createElement(rootNode);
            doc.appendChild(nodeRoot);

            // Elements are appended in this fixed order, which becomes their order in the output.
            CommonXmlLib.appendChildString(doc, nodeRoot, "user_id", mNewID);
            CommonXmlLib.appendChildString(doc, nodeRoot, "user_nm", mNewNm);
            CommonXmlLib.appendChildString(doc, nodeRoot, "email", mNewEmail);
            CommonXmlLib.appendChildString(doc, nodeRoot, "phone", mNewPhone);
            CommonXmlLib.appendChildString(doc, nodeRoot, "image", mNewUserImg);
            CommonXmlLib.appendChildString(doc, nodeRoot, "background_image", mNewUserBackgroundImage);
            CommonXmlLib.appendChildString(doc, nodeRoot, "nickname", mNewPdnm);
            CommonXmlLib.appendChildString(doc, nodeRoot, "channel_nm", mNewChannel);
            CommonXmlLib.appendChildString(doc, nodeRoot, "passwd", mNewPw);
            CommonXmlLib.appendChildString(doc, nodeRoot, "birthday", mNewBirth);
            CommonXmlLib.appendChildString(doc, nodeRoot, "sex", mNewSex);
            CommonXmlLib.appendChildString(doc, nodeRoot, "type_id", mTypeId);
            CommonXmlLib.appendChildString(doc, nodeRoot, "use_yn", mUseYN);
            CommonXmlLib.appendChildBooleanToYN(doc, nodeRoot, "certificate_yn", mIsCertification);

            // mLoginType must be set before this call. If it is null, the NullPointerException
            // lands in the catch and the method returns "". The sns element is added only for
            // types other than ltCatchMe, and holds the type's getValue().
            if (mLoginType.equals(UserInfo.LoginType.ltCatchMe) == false)
                CommonXmlLib.appendChildString(doc, nodeRoot, "sns", mLoginType.getValue());

            // Transformer 생성
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // Output 프로퍼티 설정
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Omitting the declaration makes the output start directly with the root element.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

            Writer out = new StringWriter();
            transformer.transform(new DOMSource(doc), new StreamResult(out));

            // The cast holds because out was created as a StringWriter just above.
            returnMessege = ((StringWriter) out).getBuffer().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnMessege;
    }

    public String getPhoneNumberByFormat() {
        // Delegates to Android's PhoneNumberUtils, so the result follows that class's formatting
        // rules for the raw stored number.
        return PhoneNumberUtils.formatNumber(mNewPhone);
    }

    /**
     * Expects mNewBirth to be a digit string of at least six characters. For example, "19900512"
     * becomes "1990-05-12". A shorter string throws StringIndexOutOfBoundsException, and null
     * throws NullPointerException.
     */
    public String getBirthByFormat() {
        String temp = "";
        temp += mNewBirth.substring(0, 4) + "-";
        temp += mNewBirth.substring(4, 6) + "-";
        temp += mNewBirth.substring(6);
        return temp;
    }

    /**
     * Both "0" and "M" count as male. Any other value, such as "1" or "W", gives the female label,
     * and a null mNewSex throws.
     */
    public String getSexByFormat() {
        if (mNewSex.equals("0") || mNewSex.equals("M"))
            return "남자";
        else
            return "여자";
    }

    /**
     * Uses the same rule as getSexByFormat but returns the codes "M" or "W" instead of labels.
     */
    public String getGenderByFormat() {
        String gender;
        if (mNewSex.equals("0") || mNewSex.equals("M"))
            gender = "M";
        else
            gender = "W";

        return gender;
    }

    public String getBirthAndSexByFormat() {
        // For example, a birth of "19900512" and a sex of "M" give "1990-05-12/남자".
        return getBirthByFormat() + "/" + getSexByFormat();
    }

    /**
     * Only "0" maps to "M". Every other input, including "M" itself, stores "W".
     */
    public void setGenderByFormat(String gender) {
        if (gender.equals("0"))
            mNewSex = "M";
        else
            mNewSex = "W";
    }
}
