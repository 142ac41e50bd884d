/*
 * A FrameLayout that slides itself out of or into place by changing its own top or bottom margin.
 * A margin of 0 means fully shown, and a margin of -height means fully hidden; every move is
 * clamped to that range. translate moves by a given pixel amount at once. translateAnimation
 * animates toward the clamped target over 150 ms, and the show and hide helpers jump to or animate
 * toward either end. Every method casts layoutParams to MarginLayoutParams, so the parent must
 * supply margin params. Before layout the height is 0, so each clamp collapses to a margin of 0.
 */
package kr.co.velvavo.catchmetv.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.abs

class FrameTranslateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    enum class VerticalTranslateSet {
        VtsTop,
        VtsBottom
    }

    /**
     * When isVisible is true, this subtracts the full height, which clamps to -height (hidden);
     * when false, it adds the height, which clamps to 0 (shown).
     */
    fun translate(verticalTranslateSet: VerticalTranslateSet, isVisible: Boolean) {
        if (isVisible) {
            translate(verticalTranslateSet, height.toFloat())
        } else {
            translate(verticalTranslateSet, -height.toFloat())
        }
    }

    /**
     * Snaps to the nearer end and returns true when it heads to shown. With height 100, a margin
     * of -60 exceeds 50, so it animates to -100 and returns false. A margin of -30 animates to 0
     * and returns true. The half height uses integer division.
     */
    fun translateWithLayout(verticalTranslateSet: VerticalTranslateSet): Boolean {

        var isVisible: Boolean
        val params = layoutParams as MarginLayoutParams

        if (abs(getTranslateMargin(verticalTranslateSet, params)) > height / 2) {
            translateAnimation(verticalTranslateSet, height)
            isVisible = false
        } else {
            translateAnimation(verticalTranslateSet, -height)
            isVisible = true
        }

        return isVisible
    }

    fun translate(verticalTranslateSet: VerticalTranslateSet, translateY: Float) {

        val params = layoutParams as MarginLayoutParams

        // A positive translateY hides more. With height 100 and margin -20, a translateY of 30
        // gives -50, while 100 gives -120, which is clamped to -100.
        var nextValue = (getTranslateMargin(verticalTranslateSet, params) - translateY).toInt()
        if (nextValue > 0) {
            nextValue = 0
        } else if (nextValue < -height) {
            nextValue = -height
        }

        setTranslateMargin(verticalTranslateSet, params, nextValue)
    }

    fun translateAnimation(verticalTranslateSet: VerticalTranslateSet, value: Int, callBack: (() -> Unit)? = null) {

        val params = (layoutParams as MarginLayoutParams)

        var nextValue = getTranslateMargin(verticalTranslateSet, params) - value

        if (nextValue > 0) {
            nextValue = 0
        } else if (nextValue < -height) {
            nextValue = -height
        }

        // The animation starts from the current margin, so a call in mid-slide continues from
        // where the view is.
        val valueAnimator = if (verticalTranslateSet == VerticalTranslateSet.VtsTop) {
            ValueAnimator.ofInt(params.topMargin, nextValue)
        } else {
            ValueAnimator.ofInt(params.bottomMargin, nextValue)
        }

        // The same params object is changed on each frame, and requestLayout makes each new margin
        // take effect.
        valueAnimator.addUpdateListener {
            if (verticalTranslateSet == VerticalTranslateSet.VtsTop) {
                params.topMargin = it.animatedValue as Int
            } else if (verticalTranslateSet == VerticalTranslateSet.VtsBottom) {
                params.bottomMargin = it.animatedValue as Int
            }
            requestLayout()
        }

        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            // The optional callback runs once the animator reports the end of the slide.
            override fun onAnimationEnd(animation: Animator?) {
                callBack?.invoke()
            }
        })

        valueAnimator.setDuration(150).start()
    }

    fun translateShow(verticalTranslateSet: VerticalTranslateSet) {
        val params = layoutParams as MarginLayoutParams
        setTranslateMargin(verticalTranslateSet, params, 0)
    }

    fun translateHide(verticalTranslateSet: VerticalTranslateSet) {
        val params = layoutParams as MarginLayoutParams
        setTranslateMargin(verticalTranslateSet, params, -height)
    }

    fun translateShowAnimation(verticalTranslateSet: VerticalTranslateSet) {
        translateAnimation(verticalTranslateSet, -height)
    }

    fun translateHideAnimation(verticalTranslateSet: VerticalTranslateSet) {
        translateAnimation(verticalTranslateSet, height)
    }

    /**
     * True at either end of the range, so a margin of 0 or -height counts as complete, and only a
     * position in between gives false. With a height of 0, the result is always true.
     */
    fun isTranslateComplete(verticalTranslateSet: VerticalTranslateSet): Boolean {

        val params = layoutParams as MarginLayoutParams
        val distance = -height

        val margin = getTranslateMargin(verticalTranslateSet, params)

        return if (margin >= 0) {
            true
        } else margin <= distance
    }

    private fun getTranslateMargin(verticalTranslateSet: VerticalTranslateSet, marginLayoutParams: MarginLayoutParams): Int {
        return if (verticalTranslateSet == VerticalTranslateSet.VtsTop) {
            marginLayoutParams.topMargin
        } else {
            marginLayoutParams.bottomMargin
        }
    }

    private fun setTranslateMargin(verticalTranslateSet: VerticalTranslateSet, marginLayoutParams: MarginLayoutParams, marginValue: Int) {
        if (verticalTranslateSet == VerticalTranslateSet.VtsTop) {
            marginLayoutParams.topMargin = marginValue
        } else {
            marginLayoutParams.bottomMargin = marginValue
        }
        // Assigning layoutParams again makes the view apply the new margin.
        this.layoutParams = marginLayoutParams
    }
}
