/*
 * Callbacks for taps on talk rows and avatars, and for scrolling near the list's end.
 */
package kr.co.velvavo.catchmetv.adapter

import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo

interface TalkListAdapterListener {
    fun onContentsItemClick(contentsListInfo: ContentsListInfo)
    fun onScrollLastPosition(isLastItem: Boolean)
    fun onUserProfileClick(userID: String?)
}
