/*
 * Callbacks for touch start, move distance and end on the contents list.
 */
package kr.co.velvavo.catchmetv.fragment.contents

import kr.co.velvavo.catchmetv.component.TouchRecyclerView

interface TalkListFragmentListener {
    fun onTouchStart()
    fun onTouchMove(trvContents: TouchRecyclerView?, moveY: Float)
    fun onTouchEnd(trvContents: TouchRecyclerView?)
}
