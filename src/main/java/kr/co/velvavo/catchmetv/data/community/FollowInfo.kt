/*
 * Holds one follow entry read from an XML node, along with a list size passed in by the caller.
 * The raw image URL and the update time are stored apart, and followUserProfileImageURL joins them
 * each time it is read.
 */
package kr.co.velvavo.catchmetv.data.community

import kr.co.velvavo.catchmetv.common.CommonXmlLib

import org.w3c.dom.Element
import org.w3c.dom.Node

class FollowInfo {
    var userID: String? = null
        private set
    var followUserID: String? = null
        private set
    var followUserNickname: String? = null
        private set
    private var rawFollowUserProfileImageURL: String? = null
    var followUserProfilePhotoUpdateTime: String? = null
        private set
    var isFollowing: Boolean = false
    var listMaxCount: Int = 0
        private set

    /**
     * Cuts the raw URL at its last "&time=" and appends the update time. For example, "u&time=5"
     * with time "9" gives "u&time=9". A URL without the marker just gets "&time=9" added, and a
     * null URL or time appears as the text "null".
     */
    val followUserProfileImageURL: String
        get() {
            val index = rawFollowUserProfileImageURL?.lastIndexOf("&time=")

            return if (index != null && index >= 0)
                rawFollowUserProfileImageURL?.substring(0, index) + "&time=" + followUserProfilePhotoUpdateTime
            else
                rawFollowUserProfileImageURL + "&time=" + followUserProfilePhotoUpdateTime
        }

    @Throws(Exception::class)
    fun loadFromXml(node: Node, listMaxCount: Int) {
        this.listMaxCount = listMaxCount
        userID = CommonXmlLib.getElementsTextContentByString(node, "user_id")
        followUserID = CommonXmlLib.getElementsTextContentByString(node, "following_user_id")
        followUserNickname = CommonXmlLib.getElementsTextContentByString(node, "nickname")
        rawFollowUserProfileImageURL = CommonXmlLib.getElementsTextContentByString(node, "userimage_url")
        followUserProfilePhotoUpdateTime = CommonXmlLib.getElementsTextContentByString(node, "user_upd_time")

        // When the node has no following_each_other_yn descendant, the entry counts as following.
        // Otherwise the boolean lookup of that tag decides.
        isFollowing = if ((node as Element).getElementsByTagName("following_each_other_yn").item(0) == null)
            true
        else
            CommonXmlLib.getElementsTextContentByBoolean(node, "following_each_other_yn")
    }
}
