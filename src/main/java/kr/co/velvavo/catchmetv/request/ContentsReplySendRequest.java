/*
 * Serializes a request that posts a comment on a content item, possibly as a reply, into indented
 * UTF-8 XML with no XML declaration. The caller fills the public fields, including the
 * push-recipient map, and calls getListRequestBodyToXML. That method adds the scalar fields under
 * a Comment root, joins the map's keys into one comma-separated element and transforms the DOM to
 * a string.
 */
package kr.co.velvavo.catchmetv.request;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;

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

public class ContentsReplySendRequest {
    public String mAssetID;
    public String mMaterialID;
    public String mComment;
    public String mParentID;
    public String mUserID;
    public String mRegUserID;

    /**
     * Only the keys are read, as push recipient IDs, and the values are ignored; the map has to be
     * set before the body is built.
     */
    public HashMap<String, String> mPushUserIDList;

    /**
     * Any exception, including one from a null push map, is printed and leaves the empty initial
     * result as the return value.
     */
    public String getListRequestBodyToXML() {
        String rVal = "";

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.newDocument();
            Element rootEl = doc.createElement("Comment");
            doc.appendChild(rootEl);

            CommonXmlLib.appendChildString(doc, rootEl, "asset_id", mAssetID);
            CommonXmlLib.appendChildString(doc, rootEl, "mtrl_id", mMaterialID);
            CommonXmlLib.appendChildString(doc, rootEl, "user_id", mUserID);
            CommonXmlLib.appendChildString(doc, rootEl, "comment_text", mComment);
            CommonXmlLib.appendChildString(doc, rootEl, "parent_comment_id", mParentID);
            CommonXmlLib.appendChildString(doc, rootEl, "reg_user_id", mRegUserID);

            // 푸시 대상 유저 ID 목록을 쉼표로 연결
            String tmpUserID = "";
            // HashMap defines no key order, so the joined list can come out in any order: keys
            // "u1" and "u2" give either "u1,u2" or "u2,u1".
            Iterator<String> it = mPushUserIDList.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                // A comma goes in only after something has been written, so the list has no
                // leading comma, and an empty map yields an empty string.
                if( tmpUserID.equals("") == false ) { tmpUserID += ","; }

                tmpUserID += key;
            }

            CommonXmlLib.appendChildString(doc, rootEl, "push_user_id_list", tmpUserID);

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
