/*
 * Callbacks for a contents image list: item clicks, modify, protest and delete requests, and
 * favourite removals. The listIndex parameters carry the item's list position, and a scroll
 * callback reports whether the last item was reached.
 */
package kr.co.velvavo.catchmetv.adapter

import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo

    interface ContentsImageListAdapterListener {
        fun onContentsItemClick(contentsListInfo: ContentsListInfo)
        fun onDeleteFavoritesList(contentsListInfo: ContentsListInfo, listIndex: Int)
        fun onContentsModifyClick(contentsListInfo: ContentsListInfo)
        fun onContentsProtestClick(contentsListInfo: ContentsListInfo)
        fun onContentsDeleteClick(contentsListInfo: ContentsListInfo, listIndex: Int)
        fun onScrollLastPosition(isLastItem: Boolean)
    }
