/*
 * Callbacks the key frame adapter sends: a tap with the bound item, a long press with the
 * thumbnail ImageView, and a request for more items when paging.
 */
package kr.co.velvavo.catchmetv.adapter

import android.widget.ImageView

import kr.co.velvavo.catchmetv.data.contents.ContentsKeyFrameListInfo

    interface ContentsKeyFrameAdapterListener {
        fun onItemClick(contentsKeyFrameListInfo : ContentsKeyFrameListInfo)
        fun onItemLongClick(imageView : ImageView)
        fun onScrollLastPosition()  // 스크롤 페이지 처리를 위한 콜백.
    }
