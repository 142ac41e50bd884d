/*
 * Callback giving the time of the tapped key frame.
 */
package kr.co.velvavo.catchmetv.adapter

interface VideoKeyFrameListAdapterListener {
    fun onContentsItemClick(time: Int)
}
