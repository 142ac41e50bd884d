/*
 * Callbacks for channel info actions: subscribe, notification, message with a nullable nickname,
 * config, and loading channel info.
 */
package kr.co.velvavo.catchmetv.adapter

    interface ContentsImageListChannelInfoListener {
        fun onSubscribeButtonClick()
        fun onNotificationButtonCLick()
        fun onMessageButtonClick(nickName: String?)
        fun onConfigButtonClick()
        fun onLoadChannelInfo()
    }
