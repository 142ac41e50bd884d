/*
 * Callbacks that ContentsReplyAdapter raises for reply taps, long presses, profile taps and
 * paging.
 */
package kr.co.velvavo.catchmetv.adapter

interface ContentsReplyAdapterListener {
    fun onReplyLongClick(replyText: String, replyIdx: Int)
    fun onReplyClick(userID: String, userNickname: String)
    fun onProfileClick(userID: String)
    fun onScrollLastPosition()
}
