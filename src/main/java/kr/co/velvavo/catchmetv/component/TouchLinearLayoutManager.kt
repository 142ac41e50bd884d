/*
 * Extends LinearLayoutManager so vertical scrolling can be switched off through setScrollEnabled.
 * onLayoutChildren raises isInLayout and onLayoutCompleted lowers it, so canScrollVertically still
 * returns true while a layout pass runs.
 */
package kr.co.velvavo.catchmetv.component

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TouchLinearLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
    private var isScrollEnabled = true
    private var isInLayout = false

    fun setScrollEnabled(flag: Boolean) {
        this.isScrollEnabled = flag
    }

    override fun canScrollVertically(): Boolean {
        // canScrollHorizontally is not overridden, so a horizontal list ignores the flag.
        return isInLayout || isScrollEnabled && super.canScrollVertically()
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        isInLayout = false
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        isInLayout = true
        super.onLayoutChildren(recycler, state)
    }
}
