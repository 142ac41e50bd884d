/*
 * Reports drag and fling movement to an OnTouchMoveListener, and can lock scrolling through its
 * layout manager. onTouchEvent reports the vertical change between moves from raw screen Y, and
 * onScrolled adds the dy of fling scrolls. onScrollStateChanged calls onTouchStart when dragging
 * starts and onTouchEnd when scrolling goes idle, so after a fling onTouchEnd can follow both
 * ACTION_UP and the later idle state.
 */
package kr.co.velvavo.catchmetv.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class TouchRecyclerView : RecyclerView {
    private var mOnTouchMoveListener: OnTouchMoveListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun setOnTouchMoveListener(onTouchMoveListener: OnTouchMoveListener) {
        mOnTouchMoveListener = onTouchMoveListener
    }

    /**
     * Only TouchLinearLayoutManager or TouchGridLayoutManager react to this; any other layout
     * manager leaves scrolling unchanged.
     */
    fun setEnableScrolling(isEnable: Boolean) {
        (layoutManager as? TouchLinearLayoutManager)?.setScrollEnabled(isEnable)
        (layoutManager as? TouchGridLayoutManager)?.setScrollEnabled(isEnable)
    }

    private var mIsScrollStateSettling = false
    val isScrollStateSettling: Boolean
        get() = mIsScrollStateSettling

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        if (scrollState == SCROLL_STATE_SETTLING) {
            mOnTouchMoveListener?.onTouchMove(dy.toFloat())
        }
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            SCROLL_STATE_IDLE -> {
                mIsScrollStateSettling = false
                mOnTouchMoveListener?.onTouchEnd()
            }
            SCROLL_STATE_DRAGGING -> {
                mOnTouchMoveListener?.onTouchStart()
            }
            SCROLL_STATE_SETTLING -> {
                mIsScrollStateSettling = true
            }
        }
    }

    private var mTouchStartY = -1f
    /**
     * super still does the scrolling, but returning true consumes every event.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        super.onTouchEvent(e)
        when (e.action) {
            MotionEvent.ACTION_UP -> {
                mTouchStartY = -1f
                performClick()
                mOnTouchMoveListener?.onTouchEnd()
            }
            MotionEvent.ACTION_MOVE -> {
                // -1 marks that no move has been seen since the last ACTION_UP, so the first move
                // reports 0.
                if (mTouchStartY == -1f) {
                    mTouchStartY = e.rawY
                }
                // The value is positive when the finger moves up; for example, 500 followed by 480
                // reports 20.
                val moveY = mTouchStartY - e.rawY
                mTouchStartY = e.rawY
                mOnTouchMoveListener?.onTouchMove(moveY)
            }
        }
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    interface OnTouchMoveListener {
        fun onTouchStart()
        fun onTouchMove(moveY: Float)
        fun onTouchEnd()
    }
}
