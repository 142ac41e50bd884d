/*
 * Shows key frame thumbnails in a RecyclerView, sized for four per screen width at 16:9. Images
 * are loaded with Glide, and each is labelled with a time string. Callers fill the list through
 * initialize or addList. Binding near the end asks the listener for another page until the count
 * reaches the item's listMaxCount. Taps pass the bound item to the listener, and long presses pass
 * the thumbnail ImageView.
 */
package kr.co.velvavo.catchmetv.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.data.contents.ContentsKeyFrameListInfo

    /**
     * 키프레임 썸네일 확인을 위한 어답터
     */
    class ContentsKeyFrameAdapter(private val context: Context, private val contentsKeyFrameAdapterListener: ContentsKeyFrameAdapterListener?):
        RecyclerView.Adapter<ContentsKeyFrameAdapter.ViewHolder>() {
        /**
         * Backing list for every row; it is changed only by initialize, addList and
         * clearContentsList, which send the matching notify calls.
         */
        private val keyFrameList = mutableListOf<ContentsKeyFrameListInfo>()

        override fun getItemCount(): Int {
            return keyFrameList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent)
        }

        /**
         * Inner class so the holder can read the adapter's context, list and listener. The view is
         * inflated without attaching because RecyclerView adds it itself.
         */
        inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_contents_key_frame, parent, false)) {
            val flParent: FrameLayout = itemView.findViewById(R.id.fl_parent)
            val ivKeyFrame: ImageView = itemView.findViewById(R.id.iv_key_frame)
            val tvKeyFrameSom: TextView = itemView.findViewById(R.id.tv_keyframe_time)

            init {

                /**
                 * 표시해야 할 뷰의 크기 결정하는 부분
                 */
                val total_item_paddint = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics).toInt() * 3  // (2dp * 3번) = 전체 패딩 두께
                // Example: on a 1080 px wide screen with density 3, padding is 6 px × 3 = 18 px.
                // Each item is then (1080 - 18) / 4 = 265 px wide, since the integer division
                // happens before toFloat.
                val videoWidth = ((context.resources.displayMetrics.widthPixels - total_item_paddint) / 4).toFloat() // 전체 스크린 너비에서 패딩크기를 뺀 후 4로 나눈 값. 즉, 아이템뷰 하나의 넓이

                // From that example, the height is 265 × 9 / 16 = 149.06, truncated to 149 px. A
                // non-positive width leaves the inflated layout height unchanged.
                if (videoWidth > 0) {
                    // 아이템뷰 하나의 넓이를 16:9 비율로 나눈 값.
                    val videoHeight: Float = videoWidth * 9 / 16
                    // 썸네일 높이를 해당 값으로 고정한다.
                    ivKeyFrame.layoutParams.height = videoHeight.toInt()
                }

                flParent.setOnClickListener {
                    // A click during removal or before layout has NO_POSITION, which would index
                    // outside the list, so it is dropped.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    contentsKeyFrameAdapterListener?.onItemClick(keyFrameList[adapterPosition])
                }

                // Returning true consumes the long press so no click follows. It is returned even
                // when there is no listener.
                flParent.setOnLongClickListener {
                    if (contentsKeyFrameAdapterListener != null) {
                        contentsKeyFrameAdapterListener.onItemLongClick(ivKeyFrame)
                    }
                    true
                }
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = keyFrameList[position]

            holder.flParent.tag = item.keyFrameURL

            // The transparent placeholder makes a recycled holder show nothing, rather than its
            // previous image, while the new one loads.
            Glide.with(context)
                .load(item.keyFrameURL)
                .placeholder(R.color.transparent)
                .into(holder.ivKeyFrame)

            val keyFrameSom = item.getFrameSomByYYMMDD()
            holder.tvKeyFrameSom.text = keyFrameSom

            // 스크롤 페이지 처리.
            val totalCount = itemCount
            // Paging runs only while the loaded count is below the bound item's listMaxCount. It
            // fires at the item 30% from the end and at the last item. For example, with 20 items,
            // 20 × 0.3 = 6, so positions 13 and 19 trigger. Rebinding those positions can fire it
            // again.
            if (totalCount > position && totalCount < item.listMaxCount) {
                // 아이템 개수가 최대치 미만일 경우에만 동작.
                if (position == totalCount - (totalCount * 0.3f).toInt() - 1 || position == totalCount - 1) {
                    contentsKeyFrameAdapterListener?.onScrollLastPosition()
                }
            }
        }

        /**
         * 키프레임 리스트 초기화.
         * @param keyFrameList 키프레임 리스트
         */
        fun initialize(keyFrameList: List<ContentsKeyFrameListInfo>?) {
            // Clearing first makes the list match only the new data; a null list leaves it empty.
            clearContentsList()

            if (keyFrameList != null) {
                addList(keyFrameList)
            }
        }

        /**
         * 리스트 추가.
         * @param _keyFrameList 키프레임 리스트.
         */
        fun addList(_keyFrameList: List<ContentsKeyFrameListInfo>) {
            // The old size is captured before addAll so the insert notification starts at the
            // first new row. For example, 10 items plus 5 new gives notifyItemRangeInserted(10,
            // 5).
            val itemCount = itemCount
            keyFrameList.addAll(_keyFrameList)
            notifyItemRangeInserted(itemCount, _keyFrameList.size)
        }

        /**
         * 키프레임 리스트 초기화.
         */
        fun clearContentsList() {
            keyFrameList.clear()
            // A full refresh is used because every row is removed.
            notifyDataSetChanged()
        }
    }
