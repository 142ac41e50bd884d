/*
 * Shows key frame bitmaps in a list and reports the time of a tapped frame to an optional
 * listener. A null list counts as empty. When attached to a grid, the adapter reads that grid's
 * span count.
 */
package kr.co.velvavo.catchmetv.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kr.co.velvavo.catchmetv.R

class VideoKeyFrameListAdapter(private var videoKeyFrameList: List<VideoKeyFrame?>?, private val videoKeyFrameListAdapterListener: VideoKeyFrameListAdapterListener?) : RecyclerView.Adapter<VideoKeyFrameListAdapter.ViewHolder>() {

    /**
     * Stays 1 unless the adapter is attached to a RecyclerView using a GridLayoutManager, in which
     * case it copies that manager's span count.
     */
    private var spanCount = 1

    override fun getItemCount(): Int {
        return videoKeyFrameList?.size ?: 0
    }

    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_video_key_frame_list, parent, false)) {
        var ivKeyFrame: ImageView? = itemView.findViewById(R.id.iv_key_frame)
            private set

        init {
            // A tap on a null frame, or with a null list, reports time 0.
            ivKeyFrame?.setOnClickListener { v: View? -> if (adapterPosition != RecyclerView.NO_POSITION) videoKeyFrameListAdapterListener?.onContentsItemClick(videoKeyFrameList?.get(adapterPosition)?.time ?: 0) }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        if (recyclerView.layoutManager is GridLayoutManager) {
            val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
            spanCount = gridLayoutManager.spanCount
        }
    }

    override fun getItemId(position: Int): Long {
        // The ID is the hash of the frame's time, and a null frame gives 0.
        return videoKeyFrameList?.get(position)?.time.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holderTalk: ViewHolder, position: Int) {
        // A null frame sets a null bitmap, which clears any image left over from a recycled row.
        holderTalk.ivKeyFrame?.setImageBitmap(videoKeyFrameList?.get(position)?.keyFrameImage)
    }
}
