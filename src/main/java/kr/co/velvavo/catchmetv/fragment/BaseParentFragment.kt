/*
 * Extends BaseFragment with a settable listener for touch start, move and end events.
 */
package kr.co.velvavo.catchmetv.fragment

import kr.co.velvavo.catchmetv.component.FrameTranslateLayout
import kr.co.velvavo.catchmetv.component.TouchRecyclerView

open class BaseParentFragment : BaseFragment(){
    /**
     * Starts null, and nothing in this class sets or calls it.
     */
    var baseParentFragmentListener: BaseParentFragmentListener? = null

    interface BaseParentFragmentListener{
        fun onTouchMove(touchRecyclerView: TouchRecyclerView?, moveY: Float, frameTranslateLayout: FrameTranslateLayout?)
        fun onTouchEnd(touchRecyclerView: TouchRecyclerView?, frameTranslateLayout: FrameTranslateLayout?)
        fun onTouchStart()
    }
}
