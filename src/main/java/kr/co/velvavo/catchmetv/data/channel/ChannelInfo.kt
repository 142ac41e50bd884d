/*
 * Holds one channel entry read from an XML node. loadFromXml stores the list size the caller
 * passes in and fills each field from a named tag through CommonXmlLib. Other code reads the
 * results through getters whose setters stay private, so the object changes only when it is loaded
 * again.
 */
package kr.co.velvavo.catchmetv.data.channel

import kr.co.velvavo.catchmetv.common.CommonXmlLib

import org.w3c.dom.Node

class ChannelInfo {
    private var channelNumber: String? = null
    private var channelType: String? = null
    var profilePhotoFileName: String? = null
        private set
    var profilePhotoUpdateTime: String? = null
        private set
    var userID: String? = null
        private set
    var userNickname: String? = null
        private set
    var workGroupID: String? = null
        private set
    private var createDate: String? = null

    var listMaxCount: Int = 0
        private set
    var channelName: String? = null
        private set

    /**
     * Fields are assigned in order, so if a lookup throws, the fields already assigned keep their
     * new values and the rest keep their old ones.
     */
    @Throws(Exception::class)
    fun loadFromXml(node: Node, listMaxCount: Int) {
        this.listMaxCount = listMaxCount
        channelName = CommonXmlLib.getElementsTextContentByString(node, "service_channel_nm")
        channelNumber = CommonXmlLib.getElementsTextContentByString(node, "service_channel_num")
        channelType = CommonXmlLib.getElementsTextContentByString(node, "user_tp")
        profilePhotoFileName = CommonXmlLib.getElementsTextContentByString(node, "userimage_url")
        profilePhotoUpdateTime = CommonXmlLib.getElementsTextContentByString(node, "user_upd_time")
        userID = CommonXmlLib.getElementsTextContentByString(node, "user_id")
        userNickname = CommonXmlLib.getElementsTextContentByString(node, "nickname")
        workGroupID = CommonXmlLib.getElementsTextContentByString(node, "workgroup_id")
        createDate = CommonXmlLib.getElementsTextContentByString(node, "create_time")
    }
}
