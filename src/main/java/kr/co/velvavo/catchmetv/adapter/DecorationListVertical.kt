package kr.co.velvavo.catchmetv.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

//이미지 리스트(Contents) 그리드 레이아웃
class DecorationListVertical(private val spaceH: Int, private val spaceV: Int, private val spanCount: Int): RecyclerView.ItemDecoration() {

    /**
     * Gives grid cells a left gap except in the first column, and a bottom gap on every row.
     */
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        //뷰 타입이 Contents 타입이 아니면 패스
        if(parent.adapter is ContentsImageListAdapter &&
              parent.adapter?.getItemViewType(position)
              != (parent.adapter as? ContentsImageListAdapter)?.viewTypeContents) {
            return
        }

        // Example: with spanCount 3, positions 0, 3 and 6 get no left gap. This assumes each cell
        // takes one span.
        if(position % spanCount != 0)//왼쪽의 아이템을 제외한 모든 아이템은 left 간격을 설정
            outRect.left = spaceH
        outRect.bottom = spaceV
    }
}
