/*
 * ScrollView that scrolls as usual and also forwards each gesture to one optional listener as a
 * start, a series of vertical deltas and an end.
 */
package kr.co.velvavo.catchmetv.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * ScrollView that reports finger movement to one OnTouchMoveListener, as TouchRecyclerView does.
 */
class TouchScrollView : ScrollView {
    private var mOnTouchMoveListener: OnTouchMoveListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun setOnTouchMoveListener(onTouchMoveListener: OnTouchMoveListener) {
        mOnTouchMoveListener = onTouchMoveListener
    }

    /**
     * -1 means no move has been seen yet in the current gesture; it is reset on up or cancel.
     */
    private var mTouchStartY = -1f
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // The scroll itself is handled first and its result is returned unchanged, so the listener
        // only observes the gesture.
        val result = super.onTouchEvent(e)
        when (e.action) {
            MotionEvent.ACTION_DOWN -> mOnTouchMoveListener?.onTouchStart()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mTouchStartY = -1f
                mOnTouchMoveListener?.onTouchEnd()
            }
            MotionEvent.ACTION_MOVE -> {
                // The first move of a gesture only records its position, so its delta is 0; for
                // example, rawY 500 then 480 gives 0 and then 20.
                if (mTouchStartY == -1f) {
                    mTouchStartY = e.rawY
                }
                // per-event delta, positive when the finger moves up
                val moveY = mTouchStartY - e.rawY
                mTouchStartY = e.rawY
                mOnTouchMoveListener?.onTouchMove(moveY)
            }
        }
        return result
    }

    interface OnTouchMoveListener {
        fun onTouchStart()
        fun onTouchMove(translate: Float)
        fun onTouchEnd()
    }
}
