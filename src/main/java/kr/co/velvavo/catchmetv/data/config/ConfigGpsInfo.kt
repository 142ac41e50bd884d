/*
 * Holds one location record for a user and moves it in and out of XML. loadFromXml copies the text
 * of named child elements of a DOM node into the mutable fields. getConfigGpsBodyToXML builds a
 * new DOM document under a root tag chosen by the caller and serializes it to an indented UTF-8
 * string without an XML declaration. The writer emits six of the eight fields: province and city
 * are read from XML but are not written back.
 */
package kr.co.velvavo.catchmetv.data.config

import java.io.StringWriter
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import kr.co.velvavo.catchmetv.common.CommonXmlLib.appendChildString
import kr.co.velvavo.catchmetv.common.CommonXmlLib.getElementsTextContentByDouble
import kr.co.velvavo.catchmetv.common.CommonXmlLib.getElementsTextContentByString
import org.w3c.dom.Node

class ConfigGpsInfo {
    var mUserId: String? = null
    var mLocId: String? = null
    /**
     * Stays 0.0 until loadFromXml runs, and is written out with Double.toString, so 37.5 becomes
     * "37.5".
     */
    var mLatituede = 0.0
    var mLongitude = 0.0
    var mAddress: String? = null
    var mProvince: String? = null
    var mCity: String? = null
    var mLocTp: String? = null

    enum class LocationType(val value: String) {
        ALARM("01"),  // 알람 위치 정보
        POINT("02") // 포인트 위치 정보
    }

    @Throws(Exception::class)
    fun loadFromXml(node: Node) {
        mUserId = getElementsTextContentByString(node, "user_id")
        mLocId = getElementsTextContentByString(node, "loc_id")
        mLatituede = getElementsTextContentByDouble(node, "latitude")
        mLongitude = getElementsTextContentByDouble(node, "longitude")
        mAddress = getElementsTextContentByString(node, "address")
        mProvince = getElementsTextContentByString(node, "addr_province")
        mCity = getElementsTextContentByString(node, "addr_city")
        mLocTp = getElementsTextContentByString(node, "loc_tp")
    }

    /**
     * Returns the serialized element tree, or an empty string if building or transforming fails,
     * because the exception is printed and swallowed.
     */
    fun getConfigGpsBodyToXML(rootTagName: String): String {
        var xml = ""
        try {
            val documentBuilderFactory = DocumentBuilderFactory.newInstance()
            val documentBuilder = documentBuilderFactory.newDocumentBuilder()
            val document = documentBuilder.newDocument()
            val rootElement = document.createElement(rootTagName)
            // Attaching the root makes it the document element; the transformer serializes from
            // the document, so children under an unattached root would not appear in the output.
            document.appendChild(rootElement)
            appendChildString(document, rootElement, "user_id", mUserId)
            appendChildString(document, rootElement, "loc_id", mLocId)
            appendChildString(document, rootElement, "latitude", java.lang.Double.toString(mLatituede))
            appendChildString(document, rootElement, "longitude", java.lang.Double.toString(mLongitude))
            appendChildString(document, rootElement, "address", mAddress)
            appendChildString(document, rootElement, "loc_tp", mLocTp)
            val transformerFactory = TransformerFactory.newInstance()
            val transformer = transformerFactory.newTransformer()
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8")
            transformer.setOutputProperty(OutputKeys.INDENT, "yes")
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes")
            val writer = StringWriter()
            val source = DOMSource(document)
            transformer.transform(source, StreamResult(writer))
            xml = writer.buffer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return xml
    }
}
