/*
 * Shows a list of content cards in a RecyclerView and plays one card's HLS stream muted in place
 * as a preview. The host changes the data with initialize, addList or deleteList, and calls
 * playAutoVideoPlayer with a bound ViewHolder to start a preview. Only one holder plays at a time,
 * tracked together by autoVideoPlayerPosition and autoVideoPlayerViewHolder. Once a player is
 * ready, DurationHandler ticks once a second on the main thread and writes the remaining time into
 * that holder's play-time label until stopAutoVideoPlayer removes its messages. Playback stops
 * when the stream ends, when the card is clicked or rebound, or when the shared VideoViewReference
 * tells its current listener to stop, and binding near the end of the list asks the listener for
 * more items.
 */
package kr.co.velvavo.catchmetv.adapter

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util

import java.lang.ref.WeakReference
import java.util.Locale

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.common.CommonAnimation
import kr.co.velvavo.catchmetv.common.CommonLib
import kr.co.velvavo.catchmetv.common.VideoViewReference
import kr.co.velvavo.catchmetv.component.TouchRecyclerView
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo

class ContentsLargeListAdapter(
    val mContext: Context,
    private val mContentsLargeListAdapterListener: ContentsLargeListAdapterListener?) :
    RecyclerView.Adapter<ContentsLargeListAdapter.ViewHolder>(), VideoViewReference.VideoViewReferenceListener {

    private val contentsList = mutableListOf<ContentsListInfo>()
    /**
     * Position and holder of the card now playing. Both are null when nothing plays, and
     * stopAutoVideoPlayer clears them together.
     */
    private var autoVideoPlayerPosition: Int? = null
    var autoVideoPlayerViewHolder: ViewHolder? = null

    val durationMessageID = 9999
    val durationHandler = DurationHandler(this)

    class DurationHandler(host: ContentsLargeListAdapter) : Handler(Looper.getMainLooper()) {

        // Holds the adapter weakly, so delayed messages still waiting in the queue do not keep it
        // alive.
        private var mWeakRef: WeakReference<ContentsLargeListAdapter>? = null
        private val refreshPeriod: Long = 1000
        init {
            mWeakRef = WeakReference(host)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            val message = msg.what

            // Once the adapter has been collected, msg.what no longer matches the null ID, so the
            // loop ends without posting again.
            if (message == mWeakRef?.get()?.durationMessageID) {
                val vh = mWeakRef?.get()?.autoVideoPlayerViewHolder
                vh?.let { viewHolder ->
                    val duration = viewHolder.exoPlayer?.duration ?: 0L
                    val position = viewHolder.exoPlayer?.currentPosition ?: 0L
                    // Counts down the remaining time, not the elapsed time. With a duration of
                    // 3,725,000 ms and a position of 5,000 ms, remainSec is 3720, which gives hour
                    // 1, min 2, sec 0 and the text "01:02:00". Under an hour, only "mm:ss" is
                    // shown.
                    val remainSec = (duration - position) / 1000
                    val sec: Long = remainSec % 60
                    val min: Long = (remainSec / 60) % 60
                    val hour: Long = remainSec / 3600

                    if (hour == 0L) {
                        viewHolder.tvPlayTime.text = String.format(Locale.getDefault(), "%02d:%02d", min, sec)
                    } else {
                        viewHolder.tvPlayTime.text = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, min, sec)
                    }
                }

                val period = refreshPeriod

                // Posts itself again every refreshPeriod (1000 ms) so the label keeps updating.
                // The chain runs until removeMessages in stopAutoVideoPlayer, even while no holder
                // is set.
                sendEmptyMessageDelayed(
                    mWeakRef?.get()?.durationMessageID ?: 9999,
                    period
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return contentsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBindViewHolder(contentsList[position])
    }

    /**
     * Replaces the data: the list is always cleared first, and a null argument leaves it empty.
     */
    fun initialize(_contentsList: List<ContentsListInfo>?) {
        clearContentsList()
        _contentsList?.let {
            addList(_contentsList)
        }
    }

    fun clearContentsList() {
        contentsList.clear()
        notifyDataSetChanged()
    }

    fun addList(_contentsList: List<ContentsListInfo>) {

        val previousSize = itemCount
        contentsList.addAll(_contentsList)
        val currentSize = itemCount

        // With 10 existing items and 5 new ones, this reports 5 items inserted starting at
        // position 10.
        notifyItemRangeInserted(previousSize, currentSize - previousSize)
    }

    /**
     * When the removed card is the playing one, the preview is stopped first so its player is
     * released before the row goes away. Returns the number of items left.
     */
    fun deleteList(position: Int): Int {
        if (autoVideoPlayerPosition == position) {
            stopAutoVideoPlayer()
        }
        contentsList.removeAt(position)
        notifyItemRemoved(position)

        return contentsList.size
    }

    /**
     * Data-binding hook for the "items" attribute. It appends the LiveData's current list to the
     * adapter attached to the view and refreshes every row. It does nothing when the value is null
     * or the adapter is of another type.
     */
    @BindingAdapter("items")
    fun setBindItem(view: TouchRecyclerView, items: MutableLiveData<ArrayList<ContentsListInfo>>) {
        if (view.adapter != null && view.adapter is ContentsLargeListAdapter) {
            view.adapter?.let {
                val adapter = it as ContentsLargeListAdapter
                items.value?.let { itemList ->
                    adapter.contentsList.addAll(itemList)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    inner class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_contents_large_list,
                parent,
                false
            )
        ) {
        private val clParent: ConstraintLayout = itemView.findViewById(R.id.cl_parent)
        val ivVideoThumbnail: ImageView = itemView.findViewById(R.id.iv_thumbnail)
        val playerView: PlayerView = itemView.findViewById(R.id.player_view)
        val tvPlayTime: TextView = itemView.findViewById(R.id.tv_play_time)
        val pbLoading: ProgressBar = itemView.findViewById(R.id.pb_loading)
        val ivEqualizer: ImageView = itemView.findViewById(R.id.iv_equalizer)
        val ivUserProfile: ImageView = itemView.findViewById(R.id.iv_user_profile)
        val tvUserNickname: TextView = itemView.findViewById(R.id.tv_nickname)
        private val tvDate: TextView = itemView.findViewById(R.id.tv_date)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

        /**
         * Created by initializePlayer, then released and set to null by releasePlayer. It is null
         * whenever this holder is not playing.
         */
        var exoPlayer: SimpleExoPlayer? = null

        init {
            DataManager.getInstance().setResizeViewFromDeviceScale(clParent)

            // The equalizer image does not depend on the item, so it is loaded once per holder
            // here instead of on every bind.
            val gifImage: DrawableImageViewTarget =
                DrawableImageViewTarget(ivEqualizer)
            Glide.with(mContext).load(R.drawable.equalizer)
                .transition(
                    withCrossFade(200)
                )
                .into(gifImage)

            clParent.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                // Read before stopAutoVideoPlayer releases the player and sets it to null. This
                // way the listener gets the playback position in milliseconds, or 0 if this card
                // was not playing.
                val position: Long = exoPlayer?.currentPosition ?: 0

                stopAutoVideoPlayer()

                mContentsLargeListAdapterListener?.onContentsItemClick(contentsList[adapterPosition], position)
            }

            ivUserProfile.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                mContentsLargeListAdapterListener?.onUserProfileClick(contentsList[adapterPosition].userID)
            }
        }

        fun onBindViewHolder(contentsListInfo: ContentsListInfo) {

            // A recycled holder that is rebound to another item must not keep playing the previous
            // item's stream.
            if (autoVideoPlayerViewHolder == this) {
                stopAutoVideoPlayer()
            }

            pbLoading.visibility = View.INVISIBLE
            ivEqualizer.visibility = View.INVISIBLE

            Glide.with(mContext).load(contentsListInfo.thumbnailFirstURI)
                .transition(
                    withCrossFade(200)
                )
                .placeholder(R.color.transparent)
                .into(ivVideoThumbnail)

            Glide.with(mContext).load(contentsListInfo.profilePhotoFileName)
                .transition(
                    withCrossFade(200)
                )
                .placeholder(R.color.transparent)
                .error(R.drawable.mypage_profile)
                .circleCrop()
                .into(ivUserProfile)

            // Static play time from the data. While a preview plays, DurationHandler overwrites
            // this label with the countdown.
            val playTime = contentsListInfo.playTime
            if (!playTime.isNullOrEmpty()) {
                tvPlayTime.text = playTime
                tvPlayTime.visibility = View.VISIBLE
            } else {
                tvPlayTime.visibility = View.INVISIBLE
            }

            tvUserNickname.text = contentsListInfo.userNickname

            val diffDateFromNow = CommonLib.getDiffDateFromNow(contentsListInfo.getRegDate())

            tvDate.text = diffDateFromNow
            tvTitle.text = contentsListInfo.title

            // Ask for more items once the last 30% of the list or its last item is bound
            if (itemCount > adapterPosition && itemCount < contentsListInfo.listMaxCount) {
                // With 10 items, last is 10 - 3 - 1 = 6, so binding position 6 or 9 calls
                // onScrollLastPosition, passing true only for 9. Nothing is requested once
                // itemCount reaches listMaxCount.
                val last = itemCount - (itemCount * 0.3F).toInt() - 1
                val scrollLastPosition = adapterPosition == itemCount - 1

                if (adapterPosition == last || scrollLastPosition) {
                    mContentsLargeListAdapterListener?.onScrollLastPosition(scrollLastPosition)
                }
            }
        }

        fun initializePlayer(streamUrl: String) {
            exoPlayer = SimpleExoPlayer.Builder(mContext).build()
            playerView.player = exoPlayer
            // The player is muted and set to start as soon as it is prepared. The listener below
            // reacts to its state changes.
            exoPlayer?.volume = 0F
            exoPlayer?.playWhenReady = true
            exoPlayer?.setMediaSource(buildMediaSource(streamUrl))
            exoPlayer?.prepare()
            exoPlayer?.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        // When the player is ready, the loader gives way to the equalizer, the
                        // thumbnail is animated through CommonAnimation, and the countdown ticks
                        // begin.
                        Player.STATE_READY -> {
                            pbLoading.visibility = View.INVISIBLE
                            ivEqualizer.visibility = View.VISIBLE

                            CommonAnimation.fadeInAnimation(mContext, ivVideoThumbnail, false, 600)

                            durationHandler.sendEmptyMessage(durationMessageID)
                        }
                        // When the stream finishes, the preview is torn down and the thumbnail is
                        // shown again.
                        Player.STATE_ENDED -> {

                            stopAutoVideoPlayer()
                        }
                    }
                }
            })
        }

        /**
         * Builds an HLS source fetched over HTTP, using a user agent derived from the context and
         * the "CatchmeTV" name.
         */
        private fun buildMediaSource(streamUrl: String): MediaSource {
            val userAgent = Util.getUserAgent(mContext, "CatchmeTV")

            return HlsMediaSource
                .Factory(DefaultHttpDataSourceFactory(userAgent))
                .createMediaSource(Uri.parse(streamUrl))
        }

        fun releasePlayer() {
            exoPlayer?.release()
            exoPlayer = null
        }
    }

    /**
     * Starts the muted preview for position using the given holder's views. A repeat call for the
     * current position is ignored, and a negative position does nothing.
     */
    fun playAutoVideoPlayer(holder: ViewHolder?, position: Int) {

        if (autoVideoPlayerPosition != null && autoVideoPlayerPosition == position) {
            return
        }

        if (position >= 0) {
            val videoViewReference = VideoViewReference.instance
            // Whoever currently holds the shared VideoViewReference listener is told to stop
            // first. If that listener is this adapter, its own current preview stops; this adapter
            // then registers itself below.
            videoViewReference.videoViewReferenceListener?.onStopPlayback()

            autoVideoPlayerPosition = position
            autoVideoPlayerViewHolder = holder

            autoVideoPlayerViewHolder?.run {
                initializePlayer(contentsList[position].videoURI)
                playerView.visibility = View.VISIBLE
                pbLoading.visibility = View.VISIBLE
                ivEqualizer.visibility = View.INVISIBLE

                VideoViewReference.instance.videoViewReferenceListener = this@ContentsLargeListAdapter
            }
        }
    }

    /**
     * Releases the player and puts the card back in its thumbnail state, then clears the playing
     * position and holder. With nothing playing, it only resets those two fields.
     */
    fun stopAutoVideoPlayer() {
        autoVideoPlayerViewHolder?.run {

            releasePlayer()

            ivVideoThumbnail.animation?.setAnimationListener(null)
            ivVideoThumbnail.clearAnimation()
            ivVideoThumbnail.visibility = View.VISIBLE

            playerView.visibility = View.INVISIBLE
            pbLoading.visibility = View.INVISIBLE
            ivEqualizer.visibility = View.INVISIBLE

            durationHandler.removeMessages(durationMessageID)

            // The countdown replaced the label text, so the original play time is put back. An
            // out-of-range position skips only this restore, and the fields below are still
            // cleared.
            autoVideoPlayerPosition?.let {
                if (it < 0 || it >= contentsList.size) return@run

                autoVideoPlayerViewHolder?.tvPlayTime?.text = contentsList[it].playTime
            }
        }

        autoVideoPlayerViewHolder = null
        autoVideoPlayerPosition = null
    }

    /**
     * Called through VideoViewReference when another player takes over.
     */
    override fun onStopPlayback() {
        stopAutoVideoPlayer()
    }

}
