/*
 * Turns string maps into XML text for request bodies. Both public builders create an empty DOM
 * document and add a root element. They fill it through appendChildren, which hands each entry to
 * CommonXmlLib.appendChildString, and serialize the result with toXmlString. Any exception inside
 * a builder is caught, so callers get an empty string rather than a throw.
 */
package kr.co.velvavo.catchmetv.request;

import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

/**
 * Builds XML request bodies from key/value maps; each key becomes one element, in map order.
 */
public class CommonRequest {

    /**
     * Static helpers only; the private constructor blocks instances.
     */
    private CommonRequest() {
    }

    /**
     * A null value writes no element. Returns "" on failure after printing the stack trace.
     */
    public static String getRequestBodyToXML(String rootTagName, Map<String, String> values) {
        // Stays empty if any step throws. Examples are a null map, which throws inside
        // appendChildren, or a root name that is not a legal XML name, which makes createElement
        // throw.
        String rVal = "";

        try {
            Document doc = newDocument();
            Element rootEl = doc.createElement(rootTagName);
            doc.appendChild(rootEl);

            appendChildren(doc, rootEl, values);

            rVal = toXmlString(doc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rVal;
    }

    /**
     * One itemTagName element per map, each holding that map's elements.
     */
    public static String getListRequestBodyToXML(String rootTagName, String itemTagName, List<LinkedHashMap<String, String>> valuesList) {
        String rVal = "";

        try {
            Document doc = newDocument();
            Element rootEl = doc.createElement(rootTagName);
            doc.appendChild(rootEl);

            // An empty list gives just the root element. A null list throws here, inside the try,
            // and the method returns an empty string.
            for (Map<String, String> values : valuesList) {
                Element itemEl = doc.createElement(itemTagName);
                rootEl.appendChild(itemEl);
                appendChildren(doc, itemEl, values);
            }

            rVal = toXmlString(doc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rVal;
    }

    /**
     * A fresh empty document is made on each call, so separate requests share no DOM state.
     */
    private static Document newDocument() throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = dbf.newDocumentBuilder();
        return db.newDocument();
    }

    private static void appendChildren(Document doc, Element parent, Map<String, String> values) {
        // Entry order follows the map's iterator. A LinkedHashMap keeps insertion order, while a
        // plain HashMap gives no fixed order.
        for (Map.Entry<String, String> entry : values.entrySet()) {
            CommonXmlLib.appendChildString(doc, parent, entry.getKey(), entry.getValue());
        }
    }

    /** The body as the app sends it: UTF-8, indented, no XML declaration. */
    public static String toXmlString(Document doc) throws Exception {
        TransformerFactory trfactory = TransformerFactory.newInstance();
        Transformer transform = trfactory.newTransformer();
        transform.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transform.setOutputProperty(OutputKeys.INDENT, "yes");
        // With the declaration omitted, the returned string starts directly with the root tag.
        transform.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

        StringWriter xmlSw = new StringWriter();
        transform.transform(new DOMSource(doc), new StreamResult(xmlSw));
        // Unlike the two builders, this public method lets transform errors reach its caller.
        return xmlSw.getBuffer().toString();
    }
}
