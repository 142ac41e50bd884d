/*
 * Callbacks the large content list sends for card taps, profile taps and near-end scrolling.
 */
package kr.co.velvavo.catchmetv.adapter

import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo

interface ContentsLargeListAdapterListener {
    fun onContentsItemClick(contentsListInfo: ContentsListInfo, currentPosition: Long)
    fun onUserProfileClick(userID: String?)
    fun onScrollLastPosition(isLastItem: Boolean)
}
