/*
 * Callback that a channel list screen uses to ask its host for a refresh.
 */
package kr.co.velvavo.catchmetv.fragment.channel

interface ChannelListFragmentListener {
    /**
     * 화면 새로고침
     */
    fun onRefresh()
}
