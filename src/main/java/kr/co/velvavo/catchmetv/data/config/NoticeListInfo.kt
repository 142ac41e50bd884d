/*
 * Represents one notice board entry read from a DOM node, including an image URL. loadFromXml
 * fills the fields, and getCreateDateYYYYMMDD reformats the stored registration date through a
 * string resource.
 */
package kr.co.velvavo.catchmetv.data.config

import android.content.Context
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.common.CommonXmlLib.getElementsTextContentByBoolean
import kr.co.velvavo.catchmetv.common.CommonXmlLib.getElementsTextContentByString
import org.w3c.dom.Node

class NoticeListInfo {
    var listMaxCount = 0
        private set
    var boardCode: String? = null
        private set
    var boardID: String? = null
        private set
    var title: String? = null
        private set
    var contents: String? = null
        private set
    private var createDate: String? = null
    /**
     * Publicly settable, so the read flag can change after loading.
     */
    var isRead = false
    var imageURL: String? = null
        private set

    @Throws(Exception::class)
    fun loadFromXml(node: Node, listMaxCount: Int) {
        this.listMaxCount = listMaxCount
        boardCode = getElementsTextContentByString(node, "board_cd")
        boardID = getElementsTextContentByString(node, "board_id")
        title = getElementsTextContentByString(node, "title")
        contents = getElementsTextContentByString(node, "contents")
        createDate = getElementsTextContentByString(node, "reg_dt")
        isRead = getElementsTextContentByBoolean(node, "read_yn")
        imageURL = getElementsTextContentByString(node, "image_url")
    }

    /**
     * Uses the first eight characters of reg_dt as the year, month and day arguments. A null value
     * or one shorter than eight characters throws.
     */
    fun getCreateDateYYYYMMDD(context: Context): String {
        return context.getString(R.string.date_yyyymmdd
            , createDate!!.substring(0, 4)
            , createDate!!.substring(4, 6)
            , createDate!!.substring(6, 8))
    }
}
