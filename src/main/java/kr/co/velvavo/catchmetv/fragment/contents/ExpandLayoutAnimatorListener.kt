/*
 * Shows the llExpand view of the given ContentsDetailFragment when an expand animation starts and
 * hides it when a collapse animation ends. This keeps the view visible for the whole animation in
 * both directions.
 */
package kr.co.velvavo.catchmetv.fragment.contents

import android.animation.Animator
import android.view.View

/**
 * 익스펜드 레이아웃 애니메이션
 */
class ExpandLayoutAnimatorListener internal constructor(
    private val isExpand: Boolean,
    private val fragment: ContentsDetailFragment
) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // 확장일경우에는 최초에 start할때 Visible처리
        if (this.isExpand) fragment.bindingData?.llExpand?.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // 축소일경우 마지막에 end할때 Gone처리
        if (!this.isExpand) fragment.bindingData?.llExpand?.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
