/*
 * Callbacks from SubscribeListAdapter for a chosen user and for loading more rows.
 */
package kr.co.velvavo.catchmetv.adapter

interface SubscribeListAdapterListener {
    fun onItemClick(subscribeID: String, subscribeNickname: String)
    fun onScrollLastPosition()
}
