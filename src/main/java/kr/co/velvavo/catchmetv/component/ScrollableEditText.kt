/*
 * EditText that, while focused, keeps its scrolling parent from taking over touches, so its own
 * text can scroll.
 */
package kr.co.velvavo.catchmetv.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EditText

/**
 * Multi-line EditText that keeps its own scrolling while it sits in a scrolling parent.
 */
class ScrollableEditText : EditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (hasFocus()) {
            // Every action except ACTION_UP asks the parent not to intercept; ACTION_UP releases
            // that hold, so the parent can scroll again once the finger lifts.
            parent?.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP)
        }
        return super.onTouchEvent(event)
    }
}
