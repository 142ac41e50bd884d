/*
 * Shows magazines as a RecyclerView of title images and forwards item taps and near-end scrolling
 * to an optional listener. The list holds whatever addList appends, in order, and clearList
 * empties it. Both of these refresh every row. The row image is the in-progress image or the
 * completed image depending on each item's isProgress.
 */
package kr.co.velvavo.catchmetv.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.data.magazine.MagazineListInfo

class MagazineListAdapter(context: Context, adapterListener: MagazineListAdapterListener?) : RecyclerView.Adapter<MagazineListAdapter.ViewHolder>() {
    private val mContext = context
    private val magazineList = mutableListOf<MagazineListInfo>()
    private val mMagazineListAdapterListener = adapterListener

    override fun getItemCount(): Int {
        return magazineList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each row loads getImageURL while isProgress is true and getCompletedImageURL otherwise.
        val magazineInfo = magazineList[position]
        //진행 여부에 따라 타이틀 이미지 표시
        Glide.with(mContext)
                .load(if (magazineInfo.isProgress) magazineInfo.getImageURL() else magazineInfo.getCompletedImageURL())
                .placeholder(R.color.transparent)
                .into(holder.mIvTitle)
        //리스트의 30% 남은 위치 또는 마지막 위치에서 데이터 호출
        if (itemCount > position &&
                itemCount < magazineInfo.listMaxCount &&
                (position == itemCount - ((itemCount) * 0.3f).toInt() - 1
                        || position == itemCount - 1)) {
            // Paging fires at the 30%-remaining row or the last row while fewer than listMaxCount
            // items are loaded. For example, with 10 items it fires at positions 6 and 9.
            mMagazineListAdapterListener?.onScrollLastPosition()
        }
    }

    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_magazine_list, parent, false)) {
        private val flParent = itemView.findViewById<FrameLayout>(R.id.fl_parent)
        val mIvTitle = itemView.findViewById<ImageView>(R.id.iv_title)

        init {
            //아이템 클릭
            flParent.setOnClickListener {
                // adapterPosition may be -1 during layout, so such clicks are ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // The tapped MagazineListInfo object itself is handed to the listener.
                    mMagazineListAdapterListener?.onMagazineItemClick(magazineList[position])
                }
            }
        }
    }

    fun addList(_magazineList: List<MagazineListInfo>) {
        magazineList.addAll(_magazineList)
        // Appends after the existing items and then redraws every row.
        notifyDataSetChanged()
    }

    fun clearList() {
        magazineList.clear()
        notifyDataSetChanged()
    }
}
