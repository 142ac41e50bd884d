package kr.co.velvavo.catchmetv.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

//구독 채널 가로 리스트 간격
class DecorationListHorizontalSubscriber(private val spaceH: Int, private val spaceV: Int): RecyclerView.ItemDecoration() {

    /**
     * The subscriber strip has a gap on both ends: every item gets a left gap, the last one a right
     * gap too.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = spaceH
        // The last position is itemCount - 1. With 5 items, position 4 gets the right gap.
        if (parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1)
            outRect.right = spaceH
        outRect.bottom = spaceV
    }
}
