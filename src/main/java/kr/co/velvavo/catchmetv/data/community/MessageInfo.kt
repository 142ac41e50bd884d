/*
 * Holds one message read from an XML node. loadFromXml fills the fields from named tags and stores
 * the list size passed in by the caller. senderProfileImageURL rebuilds the sender image address
 * with the update time on each read, and getSendDateYYYYMMDD formats the stored send time through
 * a string resource. isRead stays writable from outside.
 */
package kr.co.velvavo.catchmetv.data.community

import android.content.Context

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.common.CommonXmlLib

import org.w3c.dom.Node

class MessageInfo {
    var listMaxCount: Int = 0
        private set
    var messageID: String? = null
        private set
    var senderID: String? = null
        private set
    var senderNickname: String? = null
        private set
    var senderProfileImageUpdateTime: String? = null
        private set
    private var rawSenderProfileImageURL: String? = null

    var receiverID: String? = null
        private set
    private var sendTime: String? = null
    private var receiveTimeID: String? = null
    var isRead: Boolean = false
    var message: String? = null
        private set

    /**
     * Drops everything from the last "&time=" onward and appends "&time=" plus the update time, so
     * "u&time=1" with time "2" becomes "u&time=2". A null URL or time appears as the text "null".
     */
    val senderProfileImageURL: String
        get() {
            val index = rawSenderProfileImageURL?.lastIndexOf("&time=")

            return if (index != null && index >= 0)
                rawSenderProfileImageURL?.substring(0, index) + "&time=" + senderProfileImageUpdateTime
            else
                rawSenderProfileImageURL + "&time=" + senderProfileImageUpdateTime
        }

    @Throws(Exception::class)
    fun loadFromXml(node: Node, listMaxCount: Int) {
        this.listMaxCount = listMaxCount
        messageID = CommonXmlLib.getElementsTextContentByString(node, "message_id")
        senderID = CommonXmlLib.getElementsTextContentByString(node, "sender_id")
        senderNickname = CommonXmlLib.getElementsTextContentByString(node, "sender_nickname")
        rawSenderProfileImageURL = CommonXmlLib.getElementsTextContentByString(node, "sender_image_url")
        senderProfileImageUpdateTime = CommonXmlLib.getElementsTextContentByString(node, "user_upd_time")
        receiverID = CommonXmlLib.getElementsTextContentByString(node, "receiver_id")
        isRead = CommonXmlLib.getElementsTextContentByBoolean(node, "read_yn")
        sendTime = CommonXmlLib.getElementsTextContentByString(node, "reg_time")
        receiveTimeID = CommonXmlLib.getElementsTextContentByString(node, "receive_time")
        message = CommonXmlLib.getElementsTextContentByString(node, "message_text")
    }

    /**
     * Splits the first eight characters of reg_time into three parts for date_yyyymmdd; for
     * example, "12345678" gives "1234", "56" and "78". A send time shorter than eight characters
     * throws StringIndexOutOfBoundsException, and a null send time passes null for all three
     * parts.
     */
    fun getSendDateYYYYMMDD(context: Context): String {
        return context.getString(
                R.string.date_yyyymmdd,
                sendTime?.substring(0, 4),
                sendTime?.substring(4, 6),
                sendTime?.substring(6, 8))
    }
}
