package kr.co.velvavo.catchmetv.component

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * GridView that, once expanded, measures every row so that it can sit inside a ScrollView.
 */
class ExpandableHeightGridView : GridView {
    private var mIsExpanded = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun setExpanded(expanded: Boolean) {
        // This does not request a layout, so the change takes effect on the next measure pass.
        mIsExpanded = expanded
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mIsExpanded) {
            // the largest height a measure spec can carry
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
            // This writes the full height back so a parent ScrollView lays out every row;
            // layoutParams must already be set.
            layoutParams.height = measuredHeight
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
