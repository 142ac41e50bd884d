package kr.co.velvavo.catchmetv.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

//가로 리스트 간격
class DecorationListHorizontal(private val spaceH: Int, private val spaceV: Int): RecyclerView.ItemDecoration() {

    /**
     * Every item but the first gets a left gap; every item gets a bottom gap.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The first item sits flush at the start, so gaps fall only between items.
        if (parent.getChildAdapterPosition(view) != 0)
            outRect.left = spaceH
        outRect.bottom = spaceV
    }
}
