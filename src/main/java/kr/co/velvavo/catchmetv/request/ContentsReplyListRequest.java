/*
 * Serializes a paging request for one content item's comment list into an indented UTF-8 XML
 * string with no XML declaration. The caller sets the four public fields and then calls
 * getListRequestBodyToXML, which builds a DOM under a Comment root and writes it out through a
 * Transformer.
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

public class ContentsReplyListRequest {

    public int mPageCount;
    public int mPageNumber;
    public String mAssetID;
    public String mMaterialID;

    /**
     * A parser or transform exception is printed, and the method then returns the empty string it
     * started with, so an empty result marks a failure.
     */
    public String getListRequestBodyToXML() {
        String rVal = "";

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.newDocument();
            Element rootEl = doc.createElement("Comment");
            doc.appendChild(rootEl);

            // pg carries the page number and size carries the page count, so mPageNumber 2 with
            // mPageCount 20 gives pg 2 and size 20.
            CommonXmlLib.appendChildString(doc, rootEl, "pg", Integer.toString(mPageNumber));
            CommonXmlLib.appendChildString(doc, rootEl, "size", Integer.toString(mPageCount));
            CommonXmlLib.appendChildString(doc, rootEl, "asset_id", mAssetID);
            CommonXmlLib.appendChildString(doc, rootEl, "mtrl_id", mMaterialID);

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
