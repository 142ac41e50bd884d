/*
 * Reads a server reply's message text from a child tag and its success flag from the returnCode
 * lookup through CommonXmlLib's boolean attribute method.
 */
package kr.co.velvavo.catchmetv.data.common

import kr.co.velvavo.catchmetv.common.CommonXmlLib

import org.w3c.dom.Node

class ReturnMessegeInfo {
    var returnMessege: String? = null
        private set
    var isSuccess: Boolean = false
        private set

    @Throws(Exception::class)
    fun loadFromXml(node: Node) {
        returnMessege = CommonXmlLib.getElementsTextContentByString(node, "messageText")
        isSuccess = CommonXmlLib.getElementsAttributeByBoolean(node, "returnCode")
    }
}
