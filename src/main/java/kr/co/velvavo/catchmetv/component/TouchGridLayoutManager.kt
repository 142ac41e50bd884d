/*
 * Extends GridLayoutManager so vertical scrolling can be switched off through setScrollEnabled.
 * onLayoutChildren raises isInLayout and onLayoutCompleted lowers it, so the manager still reports
 * vertically scrollable during its own layout pass.
 */
package kr.co.velvavo.catchmetv.component

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TouchGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    private var isScrollEnabled = true
    private var isInLayout = false

    fun setScrollEnabled(isScrollEnabled: Boolean) {
        this.isScrollEnabled = isScrollEnabled
    }

    override fun canScrollVertically(): Boolean {
        // Horizontal scrolling is not affected, since only the vertical check is overridden.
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
