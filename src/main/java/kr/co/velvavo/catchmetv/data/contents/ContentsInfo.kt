/*
 * Extends the list entry type with detail fields read from the same DOM node: an mc value, a
 * creation time, and a description that becomes contentsText.
 */
package kr.co.velvavo.catchmetv.data.contents

import android.content.Context
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.common.CommonXmlLib.getElementsTextContentByString
import org.w3c.dom.Node

class ContentsInfo : ContentsListInfo() {
    override var contentsText: String? = null
    var anglerIDs: String? = null
        private set
    private var createDate: String? = null

    @Throws(Exception::class)
    fun loadFromXml(node: Node) {
        // The parent load runs first with 1 as its second argument, and then the detail fields are
        // read.
        super.loadFromXml(node, 1)
        anglerIDs = getElementsTextContentByString(node, "mc")
        createDate = getElementsTextContentByString(node, "create_time")
        contentsText = getElementsTextContentByString(node, "description")
    }

    /**
     * Requires create_time to hold at least eight characters, which are split 4-2-2 into the date
     * format arguments.
     */
    fun getCreateDate(context: Context): String {
        return context.getString(
            R.string.date_yyyymmdd,
            createDate!!.substring(0, 4),
            createDate!!.substring(4, 6),
            createDate!!.substring(6, 8)
        )
    }

    companion object {
        private const val serialVersionUID = -2499588944739400849L
    }
}
