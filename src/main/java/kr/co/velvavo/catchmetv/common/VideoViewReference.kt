/*
 * Process-wide holder for a single VideoView and for screen-state flags that share one instance.
 * The view is held weakly, so it can be collected while registered.
 */
package kr.co.velvavo.catchmetv.common

import android.widget.VideoView

import java.lang.ref.WeakReference

class VideoViewReference {

    private var mWeakRef: WeakReference<VideoView>? = null

    var videoViewReferenceListener: VideoViewReferenceListener? = null
    var isLogoActivityRunning = false
    var isShowContentsDetail = false

    companion object {
        private val sharedInstance = VideoViewReference()

        val instance: VideoViewReference
            get() = sharedInstance
    }

    /**
     * Replaces any earlier reference, so only the most recently registered view is kept.
     */
    fun setVideoViewReference(videoView: VideoView) {
        mWeakRef = WeakReference(videoView)
    }

    /**
     * Returns null before any view is set or after the view has been garbage-collected.
     */
    fun getVideoViewReference(): VideoView? {
        return mWeakRef?.get()
    }

    interface VideoViewReferenceListener {
        fun onStopPlayback()
    }
}
