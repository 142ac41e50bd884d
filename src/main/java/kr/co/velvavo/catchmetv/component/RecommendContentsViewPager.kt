package kr.co.velvavo.catchmetv.component

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Pager of recommended contents; the adapter_recommend_* bindings hold its adapter as a variable.
 */
class RecommendContentsViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * This adds nothing to PagerAdapter. It only gives the bindings a type to declare.
     */
    abstract class RecommendContentsViewPagerAdapter : PagerAdapter()
}
