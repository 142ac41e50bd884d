/*
 * Holds one battle between two users read from an XML node. loadFromXml first fills the
 * battle-level fields from the node itself. It then reads the first and second material
 * descendants into the src and dest field groups, which use the same tag names and the same string
 * or integer lookups. All setters are private, so the values change only when loadFromXml is
 * called again.
 */
package kr.co.velvavo.catchmetv.data.channel

import kr.co.velvavo.catchmetv.common.CommonXmlLib

import org.w3c.dom.Element
import org.w3c.dom.Node

class UserBattleInfo {
    var battleID: String? = null
        private set
    var startDateTime: String? = null
        private set
    var backgroundImageURL: String? = null
        private set
    var backgroundImageSize: String? = null
        private set
    var regDateTime: String? = null
        private set

    var srcUserID: String? = null
        private set
    var srcUserTypeCode: String? = null
        private set
    var srcUserNickname: String? = null
        private set
    var srcUserReplyCount: Int = 0
        private set
    var srcUserLikeCount: Int = 0
        private set
    var srcUserPlayCount: Int = 0
        private set
    var srcUserContentsCount: Int = 0
        private set
    var srcUserScore: Int = 0
        private set

    var destUserID: String? = null
        private set
    var destUserTypeCode: String? = null
        private set
    var destUserNickname: String? = null
        private set
    var destUserReplyCount: Int = 0
        private set
    var destUserLikeCount: Int = 0
        private set
    var destUserPlayCount: Int = 0
        private set
    var destUserContentsCount: Int = 0
        private set
    var destUserScore: Int = 0
        private set

    /**
     * An exception from any lookup or from the cast ends loading, and the fields set before it
     * keep their new values.
     */
    @Throws(Exception::class)
    fun loadFromXml(node: Node) {
        battleID = CommonXmlLib.getElementsTextContentByString(node, "battle_id")
        startDateTime = CommonXmlLib.getElementsTextContentByString(node, "start_dt")
        backgroundImageURL = CommonXmlLib.getElementsTextContentByString(node, "image_url")
        backgroundImageSize = CommonXmlLib.getElementsTextContentByString(node, "image_size")
        regDateTime = CommonXmlLib.getElementsTextContentByString(node, "reg_time")

        // run only scopes the local variable, so each block can hold its own material node.
        run {
            // getElementsByTagName searches all descendants in document order, so item(0) is the
            // first material anywhere under the node. The cast throws ClassCastException when the
            // node is not an Element, and item returns null when there is no material, which is
            // then passed on to CommonXmlLib.
            val srcMaterial = (node as Element).getElementsByTagName("material").item(0)

            srcUserID = CommonXmlLib.getElementsTextContentByString(srcMaterial, "reg_user_id")
            srcUserTypeCode = CommonXmlLib.getElementsTextContentByString(srcMaterial, "type_id")
            srcUserNickname = CommonXmlLib.getElementsTextContentByString(srcMaterial, "nickname")
            srcUserReplyCount = CommonXmlLib.getElementsTextContentByInteger(srcMaterial, "comment_cnt")
            srcUserLikeCount = CommonXmlLib.getElementsTextContentByInteger(srcMaterial, "like_cnt")
            srcUserPlayCount = CommonXmlLib.getElementsTextContentByInteger(srcMaterial, "play_cnt")
            srcUserContentsCount = CommonXmlLib.getElementsTextContentByInteger(srcMaterial, "user_contents_cnt")
            srcUserScore = CommonXmlLib.getElementsTextContentByInteger(srcMaterial, "pop_num")
        }

        run {
            // item(1) is the second material in document order. With fewer than two materials it
            // is null, and that null goes to every dest lookup.
            val destMaterial = (node as Element).getElementsByTagName("material").item(1)

            destUserID = CommonXmlLib.getElementsTextContentByString(destMaterial, "reg_user_id")
            destUserTypeCode = CommonXmlLib.getElementsTextContentByString(destMaterial, "type_id")
            destUserNickname = CommonXmlLib.getElementsTextContentByString(destMaterial, "nickname")
            destUserReplyCount = CommonXmlLib.getElementsTextContentByInteger(destMaterial, "comment_cnt")
            destUserLikeCount = CommonXmlLib.getElementsTextContentByInteger(destMaterial, "like_cnt")
            destUserPlayCount = CommonXmlLib.getElementsTextContentByInteger(destMaterial, "play_cnt")
            destUserContentsCount = CommonXmlLib.getElementsTextContentByInteger(destMaterial, "user_contents_cnt")
            destUserScore = CommonXmlLib.getElementsTextContentByInteger(destMaterial, "pop_num")
        }
    }
}
