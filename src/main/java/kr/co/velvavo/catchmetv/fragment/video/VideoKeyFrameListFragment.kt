/*
 * Samples frames from a local video file at a fixed interval and shows them as a single horizontal
 * row in a RecyclerView that sits inside a HorizontalScrollView. onCreateView creates the frame
 * list and hands it to the adapter. initializeVideoKeyFrameList then clears that list, refills it
 * through extractionKeyFrame and notifies the adapter. Each fill ends by reporting a bitmap, the
 * metadata size and the orientation to the listener. A tap on a frame converts its second offset
 * to milliseconds and forwards it. extractionThumbnail is a lighter path that only reports the
 * first frame, with isEnablekeyFrame false.
 */
package kr.co.velvavo.catchmetv.fragment.video

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.adapter.VideoKeyFrame
import kr.co.velvavo.catchmetv.adapter.VideoKeyFrameListAdapter
import kr.co.velvavo.catchmetv.adapter.VideoKeyFrameListAdapterListener
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.fragment.BaseFragment

class VideoKeyFrameListFragment: BaseFragment() {
    interface VideoKeyFrameListFragmentListener {
        fun onExtractionKeyFrameComplete(thumbnailBitmap: Bitmap?, width: Int, height: Int, isVerticalVideo: Boolean, isEnablekeyFrame: Boolean)
        fun onKeyFrameItemClick(frameMillisecond: Long)
    }

    private var mVideoKeyFrameListFragmentListener: VideoKeyFrameListFragmentListener? = null
    
    private var mHsKeyFrame: HorizontalScrollView? = null
    private var mRcvKeyFrameList: RecyclerView? = null
    private var mVideoKeyFrameList: MutableList<VideoKeyFrame>? = null
    private var mVideoKeyFrameListAdapter: VideoKeyFrameListAdapter? = null
    
    /**
     * Frame-count ceiling used to widen the sampling interval for long videos.
     */
    private val keyframeMaxCount = 30
    /**
     * Default spacing, in seconds, between sampled frames.
     */
    private val keyframeExtractSecond = 5

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_video_keyframe_list, container, false)
        mVideoKeyFrameList = ArrayList()
        initializeWidget(view)
        return view
    }
    
    fun setVideoKeyFrameListFragmentListener(videoKeyFrameListFragmentListener: VideoKeyFrameListFragmentListener) {
        mVideoKeyFrameListFragmentListener = videoKeyFrameListFragmentListener
    }

    private fun initializeWidget(view: View) {
        mHsKeyFrame = view.findViewById(R.id.hs_keyframe)
        
        val padding = DataManager.getInstance().getResizeValueFromDeviceScale(
            2f,
            resources.displayMetrics
        )
        mRcvKeyFrameList = view.findViewById(R.id.rcv_video_keyframe_list)
        mRcvKeyFrameList?.setPadding(padding, padding, padding, padding)
        
        mVideoKeyFrameListAdapter = VideoKeyFrameListAdapter(mVideoKeyFrameList, object : VideoKeyFrameListAdapterListener {
            override fun onContentsItemClick(time: Int) {
                // The adapter reports the frame time in seconds; for example 15 becomes 15000 ms.
                val frameMillisecond = (time * 1000).toLong()
                mVideoKeyFrameListFragmentListener?.onKeyFrameItemClick(frameMillisecond)
            }
        })
        
        mRcvKeyFrameList?.adapter = mVideoKeyFrameListAdapter
    }
    
    /**
     * onCreateView must have run first, because both the list and the adapter are created there.
     */
    fun initializeVideoKeyFrameList(videoFileName: String, playTimeSecond: Int) {
        mVideoKeyFrameList?.clear()
        extractionKeyFrame(videoFileName, playTimeSecond)
        mVideoKeyFrameListAdapter?.notifyDataSetChanged()
    }

    /**
     * Reads only the first sync frame; unlike extractionKeyFrame, it does not touch the list or
     * the layout.
     */
    fun extractionThumbnail(videoFileName: String) {
        val metaRetriever = MediaMetadataRetriever()
        metaRetriever.setDataSource(videoFileName)
        
        // Missing size metadata falls back to 1.
        val height = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 1
        val width = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 1
        val bitmap: Bitmap? = metaRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC)
        // Orientation comes from the decoded bitmap, not from the metadata; a null bitmap compares
        // 1 < 1 and counts as not vertical.
        val isVerticalVideo = (bitmap?.width ?: 1) < (bitmap?.height ?: 1)

        mVideoKeyFrameListFragmentListener?.onExtractionKeyFrameComplete(bitmap, width, height, isVerticalVideo, false)
    }

    private fun extractionKeyFrame(videoFileName: String, playTimeSecond: Int) {
        val size = DataManager.getInstance().getResizeValueFromDeviceScale(
            50f,
            resources.displayMetrics
        )
        val padding = DataManager.getInstance().getResizeValueFromDeviceScale(
            2f,
            resources.displayMetrics
        )

        var firstFrameImageWidth = 0

        val metaRetriever = MediaMetadataRetriever()
        metaRetriever.setDataSource(videoFileName)

        val height = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 1
        val width = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 1

        // widen the sampling interval so that at most keyframeMaxCount frames are extracted
        val frameDivisionalCount = if (playTimeSecond <= (keyframeMaxCount * keyframeExtractSecond)) {
            keyframeExtractSecond
        } else {
            playTimeSecond / keyframeMaxCount
        }
        // For example, 100 s gives an interval of 5 and 20 frames; 400 s gives 400 / 30 = 13 and
        // 400 / 13 = 30 frames; 3 s gives 0 frames.
        val count = playTimeSecond / frameDivisionalCount
        // A video shorter than one interval produces no strip: the list stays empty, the layout is
        // left untouched, and only the first frame is reported, with isEnablekeyFrame false.
        if (count <= 0) {
            if (mVideoKeyFrameListFragmentListener != null) {
                val bitmap: Bitmap? = metaRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC)
                val isVerticalVideo = (bitmap?.width ?: 1) < (bitmap?.height ?: 1)
                mVideoKeyFrameListFragmentListener?.onExtractionKeyFrameComplete(bitmap, width, height, isVerticalVideo, false)
            }
            return
        } else {
            for (i in 0 .. count - 1) {
                val time = i * frameDivisionalCount
                // getFrameAtTime takes microseconds, hence the two factors of 1000;
                // OPTION_NEXT_SYNC returns the sync frame at or after that time.
                val bitmap: Bitmap? = metaRetriever.getFrameAtTime(time.toLong() * 1000 * 1000, MediaMetadataRetriever.OPTION_NEXT_SYNC)
                // Width that keeps the aspect ratio at the target height size, using integer
                // division: a 1920x1080 frame with a size of 150 gives 1920 * 150 / 1080 = 266. A
                // null bitmap gives size.
                val adjustWidth = (bitmap?.width ?: 1) * size / (bitmap?.height ?: 1)
                // Only the first frame stays at full resolution; it is the bitmap passed to the
                // listener at the end.
                val resizeBitmap = if (i != 0 && bitmap != null) {
                    Bitmap.createScaledBitmap(bitmap, adjustWidth, size, false)
                } else {
                    bitmap
                }

                val videoKeyFrame = VideoKeyFrame()
                videoKeyFrame.setTime(time)
                videoKeyFrame.setKeyFrameImage(resizeBitmap)
                mVideoKeyFrameList?.add(videoKeyFrame)

                // Adds up the scaled width of every frame, including the first, to size the
                // RecyclerView below.
                firstFrameImageWidth += adjustWidth
            }
        }

        // A span count equal to the frame count puts every frame in a single row.
        mRcvKeyFrameList?.layoutManager = GridLayoutManager(lifecycleActivity, count)

        val params: ViewGroup.LayoutParams? = mRcvKeyFrameList?.getLayoutParams()
        params?.width = firstFrameImageWidth
        // Frame height plus the top and bottom padding applied in initializeWidget.
        params?.height = size + (padding * 2)
        // Returns the strip to its start, since a previous video may have left it scrolled.
        initializeScroll()

        // Judged from the first frame's bitmap; an empty list or a null bitmap yields false.
        val isVerticalVideo = if (
            ((mVideoKeyFrameList?.size ?: 0) > 0) && 
            ((mVideoKeyFrameList!![0].keyFrameImage?.width ?: 1) < (mVideoKeyFrameList!![0].keyFrameImage?.height ?: 1))
        ) true else false

        mVideoKeyFrameListFragmentListener?.onExtractionKeyFrameComplete(mVideoKeyFrameList!![0].keyFrameImage, width, height, isVerticalVideo, true)
    }

    private fun initializeScroll() {
        mHsKeyFrame?.scrollTo(0,0)
    }
}
