/*
 * Represents one inquiry board entry parsed from a DOM node. loadFromXml must run before the
 * properties hold data, and getCreateDateYYYYMMDD then reformats the stored registration date
 * through a string resource. Most properties are read-only outside the class, but isRead stays
 * writable.
 */
package kr.co.velvavo.catchmetv.data.config

import android.content.Context
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.common.CommonXmlLib.getElementsTextContentByBoolean
import kr.co.velvavo.catchmetv.common.CommonXmlLib.getElementsTextContentByInteger
import kr.co.velvavo.catchmetv.common.CommonXmlLib.getElementsTextContentByString
import org.w3c.dom.Node

class InquiryListInfo {
    var listMaxCount   = 0
        private set
    var boardCode: String?     = null
        private set
    var boardID: String?       = null
        private set
    var title: String?         = null
        private set
    var contents: String?      = null
        private set
    var userID: String?        = null
        private set
    var isRead: Boolean        = false
    private var mCreateDate: String? = null
    private var mReplyLevel: Int = 0
    /**
     * An entry counts as answered when reply_level is above zero: 0 means no reply, and 1 or more
     * means at least one.
     */
    val isAnswer: Boolean get() = mReplyLevel > 0

    @Throws(Exception::class)
    fun loadFromXml(node: Node, listMaxCount: Int) {
        this.listMaxCount = listMaxCount
        boardCode    = getElementsTextContentByString(node, "board_cd")
        boardID      = getElementsTextContentByString(node, "board_id")
        title        = getElementsTextContentByString(node, "title")
        contents     = getElementsTextContentByString(node, "contents")
        userID       = getElementsTextContentByString(node, "reg_user_id")
        mCreateDate  = getElementsTextContentByString(node, "reg_dt")
        mReplyLevel  = getElementsTextContentByInteger(node, "reply_level")
        isRead       = getElementsTextContentByBoolean(node, "read_yn")
    }

    /**
     * Splits the reg_dt text into characters 0-4, 4-6 and 6-8 and passes them as format arguments
     * to R.string.date_yyyymmdd. It throws if the value is null or shorter than eight characters.
     */
    fun getCreateDateYYYYMMDD(context: Context): String {
        return context.getString(R.string.date_yyyymmdd
            , mCreateDate!!.substring(0, 4)
            , mCreateDate!!.substring(4, 6)
            , mCreateDate!!.substring(6, 8))
    }
}
