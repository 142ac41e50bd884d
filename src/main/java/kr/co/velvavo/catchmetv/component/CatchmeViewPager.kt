package kr.co.velvavo.catchmetv.component

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The main screen's tab pager (pages follow the tabs of tlGnb).
 */
class CatchmeViewPager : ViewPager {
    constructor(context: Context) : super(context)
    /**
     * The two-argument constructor is the one XML inflation calls.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
