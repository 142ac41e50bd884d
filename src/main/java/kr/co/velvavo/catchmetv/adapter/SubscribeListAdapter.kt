/*
 * Shows followed users as a selectable list of circular profile pictures and asks for more data as
 * the user nears the end. Data changes come through initialize, addList and deleteList, and each
 * one refreshes the whole list. A click moves selectedIndex, redraws the old and new rows, and
 * passes the user's ID and nickname to SubscribeListAdapterListener. onBindViewHolder draws each
 * row in grayscale unless it is selected. It also calls onScrollLastPosition while fewer rows are
 * loaded than the item's listMaxCount.
 */
package kr.co.velvavo.catchmetv.adapter

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.community.FollowInfo

class SubscribeListAdapter(private val context: Context?, private val subscribeListAdapterListener: SubscribeListAdapterListener?) : RecyclerView.Adapter<SubscribeListAdapter.ViewHolder>() {

    /**
     * Changed only through the methods below, each followed by a refresh.
     */
    private val subscribeList: MutableList<FollowInfo> = ArrayList()

    /**
     * Reset to 0 on every clear, so after initialize the first row is highlighted.
     */
    private var selectedIndex = 0

    /**
     * Copied from a GridLayoutManager on attach; stays 1 for any other layout manager.
     */
    private var spanCount = 1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        val gridLayoutManager = recyclerView.layoutManager
        if (gridLayoutManager is GridLayoutManager) {
            spanCount = gridLayoutManager.spanCount
        }
    }

    override fun getItemId(position: Int): Long {
        // Hash of userID, or 0 when it is null, so two rows can share an id.
        return subscribeList[position].userID?.hashCode()?.toLong() ?: 0L
    }

    override fun getItemCount(): Int {
        return subscribeList.size
    }

    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_subscribe_list, parent, false)) {
        private val llParent: LinearLayout = itemView.findViewById(R.id.ll_parent)
        val ivProfile: ImageView = itemView.findViewById(R.id.iv_profile_photo)
        val tvNickname: TextView = itemView.findViewById(R.id.tv_user_nickname)

        init {
            DataManager.getInstance().setResizeViewFromDeviceScale(llParent)

            llParent.setOnClickListener {
                // Ignores clicks on a row that has no adapter position, such as one being removed.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val prevSelectedPosition = selectedIndex
                selectedIndex = adapterPosition

                refreshItem(prevSelectedPosition)
                refreshItem(selectedIndex)

                // The listener is called only when followUserID and followUserNickname are both
                // non-null.
                subscribeList[adapterPosition]?.followUserID?.let {
                    subscribeList[adapterPosition]?.followUserNickname?.let { nickname ->
                        subscribeListAdapterListener?.onItemClick(it, nickname)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        subscribeList[position].let {
            holder.tvNickname.text = it.followUserNickname

            // Without a Context, only the nickname is set: no image loads and no more data is
            // requested.
            context?.let { context->
                Glide.with(context)
                    .load(it.followUserProfileImageURL)
                    .transition(DrawableTransitionOptions.withCrossFade(200))
                    .placeholder(R.color.transparent)
                    .error(R.drawable.mypage_profile)
                    .circleCrop()
                    .into(holder.ivProfile)

                val itemCount = itemCount

                if (itemCount > position) {
                    if (itemCount < it.listMaxCount) {
                        // Fires at the row about 30% from the end and at the last row; with 20
                        // rows, 20 - 6 - 1 = 13, so binding row 13 or 19 asks for more, and with 3
                        // rows both checks pick row 2.
                        if ((position == itemCount - (itemCount * 0.3f).toInt() - 1) || position == itemCount - 1) {
                            subscribeListAdapterListener?.onScrollLastPosition()
                        }
                    }
                }
            }
        }

        // The selected row shows full colour, a red nickname and 3 dp padding, so its picture is 1
        // dp larger on each side than the 4 dp rows.
        if (position == selectedIndex) {
            holder.ivProfile.colorFilter = null

            context?.let { context->
                val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, context.resources.displayMetrics).toInt()
                holder.ivProfile.setPadding(padding, padding, padding, padding)

                holder.tvNickname.setTextColor(ContextCompat.getColor(context, R.color.main_theme_red))
            }
        } else {
            val cm = ColorMatrix()
            // Saturation 0 draws unselected pictures in grayscale.
            cm.setSaturation(0f)

            holder.ivProfile.colorFilter = ColorMatrixColorFilter(cm)

            context?.let { context->
                val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics).toInt()
                holder.ivProfile.setPadding(padding, padding, padding, padding)

                holder.tvNickname.setTextColor(ContextCompat.getColor(context, R.color.grey_a4))
            }
        }
    }

    /**
     * Replaces the contents; a null list leaves the adapter empty with the selection back at 0.
     */
    fun initialize(subscribeList: List<FollowInfo>?) {
        clearContentsList()

        subscribeList?.let {
            addList(it)
        }
    }

    fun addList(_subscribeList: List<FollowInfo>) {
        this.subscribeList.addAll(_subscribeList)

        notifyDataSetChanged()
    }

    /**
     * Throws when the index is outside the list. selectedIndex is not changed, so the highlight
     * moves to whatever row now sits at that index.
     */
    fun deleteList(listIndex: Int) {
        subscribeList.removeAt(listIndex)
        notifyDataSetChanged()
    }

    fun clearContentsList() {
        selectedIndex = 0

        subscribeList.clear()

        notifyDataSetChanged()
    }

    /**
     * Rebinds one row; clicks use it to move the highlight without a full refresh.
     */
    fun refreshItem(itemIndex: Int) {
        notifyItemChanged(itemIndex)
    }
}
