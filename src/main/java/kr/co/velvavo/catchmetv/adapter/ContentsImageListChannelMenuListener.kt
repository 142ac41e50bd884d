/*
 * Callbacks for four channel menu entries: contents, history, bookmark and point.
 */
package kr.co.velvavo.catchmetv.adapter

    interface ContentsImageListChannelMenuListener {
        fun onContentsListClick()
        fun onHistoryContentsListClick()
        fun onBookmarkClick()
        fun onPointClick()
    }
