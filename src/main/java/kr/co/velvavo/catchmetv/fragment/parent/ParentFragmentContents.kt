/*
 * Shows one item's detail screen. A video player child fragment sits above a scroll view that
 * stacks the detail, menu, related list, GPS map, key-frame and reply child fragments.
 * onCreateView finds those children, attaches a listener to each, and their callbacks flow back
 * into shared state: mContentsListInfo, mContentsInfo, the history map and the scroll view.
 * Opening an item goes through setNewContents, which records it in an ordered history, and then
 * initialize, which requests the detail and refreshes every child once it arrives. Dragging or
 * tapping the player switches between a full and a minimized layout by feeding a vertical offset
 * to setLayoutSize, either per drag event or from a ValueAnimator.
 */
package kr.co.velvavo.catchmetv.fragment.parent

import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil

import com.kakao.auth.Session

import kotlin.math.max
import kotlin.math.min

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.asynctask.UserHistoryRequest
import kr.co.velvavo.catchmetv.asynctask.contentsService.DeleteContentsRequest
import kr.co.velvavo.catchmetv.asynctask.request.ContentsRequest
import kr.co.velvavo.catchmetv.asynctask.userService.CommentCountRequest
import kr.co.velvavo.catchmetv.common.CommonLib
import kr.co.velvavo.catchmetv.common.VideoViewReference
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.contents.ContentsInfo
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.data.join.UserInfo
import kr.co.velvavo.catchmetv.databinding.ParentFragmentContentsBinding
import kr.co.velvavo.catchmetv.fragment.BaseParentFragment
import kr.co.velvavo.catchmetv.fragment.contents.ContentsDetailFragment
import kr.co.velvavo.catchmetv.fragment.contents.ContentsKeyFrameFragment
import kr.co.velvavo.catchmetv.fragment.contents.ContentsRelatedFragment
import kr.co.velvavo.catchmetv.fragment.contents.ContentsReplyFragment
import kr.co.velvavo.catchmetv.fragment.gps.GPSPointMapFragment
import kr.co.velvavo.catchmetv.fragment.menu.ContentsMenuFragment
import kr.co.velvavo.catchmetv.fragment.video.VideoPlayerFragment
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

/**
 * Acts as the menu and detail fragments' listener itself. The player, reply, related, map and
 * key-frame children instead get anonymous listener objects, built in setEventListener and
 * attached in initializeWidget.
 */
class ParentFragmentContents : BaseParentFragment(),
        ContentsMenuFragment.ContentsMenuFragmentListener,
        ContentsDetailFragment.ContentsDetailFragmentListener {

    /**
     * Null until onCreateView inflates the layout, which is why every view access below goes
     * through a safe call.
     */
    internal var bindingData: ParentFragmentContentsBinding? = null

    private var mContentsMenuFragment: ContentsMenuFragment? = null //메뉴 프래그먼트
    /**
     * Internal rather than private, so code elsewhere in the module can reach the player as well.
     */
    internal var mVideoPlayerFragment: VideoPlayerFragment? = null //비디오 플레이어 프래그먼트
    private var mContentsDetailFragment: ContentsDetailFragment? = null //동영상 정보 프래그먼트
    private var mContentsRelatedFragment: ContentsRelatedFragment? = null //관련 동영상 프래그먼트
    private var mContentsReplyFragment: ContentsReplyFragment? = null //댓글 프래그먼트
    private var mGPSPointMapFragment: GPSPointMapFragment? = null
    private var mContentsKeyFrameFragment: ContentsKeyFrameFragment? = null //동영상 대표컷 프래그먼트

    /**
     * Set by the host. It receives orientation requests from the full-screen handling and onFinish
     * from closeContents.
     */
    var mContentsParentFragmentListener: ContentsParentFragmentListener? = null

    /**
     * The listener fields stay null until setEventListener and setContentsFragmentListener fill
     * them, and initializeWidget hands them to the children.
     */
    private var mVideoPlayerFragmentListener: VideoPlayerFragment.VideoPlayerFragmentListener? = null
    private var mContentsReplyFragmentListener: ContentsReplyFragment.ContentsReplyFragmentListener? = null
    private var mContentsRelatedFragmentListener: ContentsRelatedFragment.ContentsRelatedFragmentListener? = null
    private var mGPSPointMapFragmentListener: GPSPointMapFragment.GPSPointMapFragmentListener? = null
    private var mContentsKeyFrameFragmentListener: ContentsKeyFrameFragment.ContentsKeyFrameFragmentListener? = null

    /**
     * Full detail returned by requestContentsDetail, while mContentsListInfo is the list-level
     * record the screen was opened with. closeContents clears both.
     */
    private var mContentsInfo: ContentsInfo? = null
    internal var mContentsListInfo: ContentsListInfo? = null
    /**
     * Only code in this module can change these flags. isResizing is raised by onDrag and
     * changeLayoutSize.
     */
    var isResizeMax = false
        internal set
    var isResizing = false
        internal set

    /**
     * False when there is no player fragment yet.
     */
    fun isResizeMin(): Boolean {
        if (mVideoPlayerFragment?.isResizeMin == true)
            return true
        return false
    }
    /**
     * Filled from the IS_SHOW_REPLY argument and consumed once, in the reply request callback of
     * showContentsReplyFragment.
     */
    var needExpandReply = false
    /**
     * Reads the layout params, so after onChangePlayerSize it can return the MATCH_PARENT or
     * WRAP_CONTENT constants instead of a pixel height.
     */
    fun getPlayerHeight(): Int? = bindingData?.flVideoPlayer?.layoutParams?.height
    /**
     * Position in historyMap of the contents now shown; it is set to the entry of the contents
     * just added, which keeps its earlier place when it was already in the history.
     */
    private var selectedHistoryIndex = 0

    /**
     * Start offset for playVideo. initialize sets it to 0 right after playback starts, so each
     * offset is used only once.
     */
    private var seekPosition : Long? = 0

    /**
     * Each of these four uses -1 as "not measured yet". They are captured lazily from the laid-out
     * views on first use.
     */
    private var contentsContainerHeight = -1
    private var videoPlayerWidth = -1
    private var videoPlayerHeight = -1
    private var contentsMenuY = -1f
    /**
     * Smallest height, in pixels, that the scroll view keeps while the player is dragged down. The
     * player only starts to shrink after the scroll view reaches it.
     */
    var mContentsContainerMinHeight = 65.0f

    /**
     * Keyed by assetID. Insertion order gives each entry its position, so a position here is a
     * history index.
     */
    private var historyMap = LinkedHashMap<String, ContentsListInfo>()
    /**
     * setNewContents trims the map to one below this cap before it inserts, so the map holds at
     * most 60 entries.
     */
    private val historyMapMaxCount = 60
    /**
     * Reloads the current item on resume. initialize skips the reload only when the same material
     * is still playing.
     */
    override fun onResume() {
        super.onResume()
        mContentsListInfo?.let {
            initialize(it, ContentsMenuFragment.ContentsMenu.CM_RELATED_CONTENTS, 0)
        }
    }
    /**
     * Inflates through data binding, then builds the listener objects and looks up the child
     * fragments, in that order.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindingData = DataBindingUtil.inflate(inflater, R.layout.parent_fragment_contents, container, false)
        // expose this fragment to the layout's data binding
        bindingData?.setVariable(12, this)
        // Must run before initializeWidget. That method passes the listener fields to the
        // children, and they would still be null otherwise.
        setEventListener()
        //초기화
        initializeWidget()
        return bindingData?.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // With no arguments this yields false, because the comparison is against true.
            needExpandReply = arguments?.getBoolean("IS_SHOW_REPLY") == true

            mVideoPlayerFragment?.setEnableDraging(true)
            // Gives the thumbnail a 16:9 height from the screen width. For example, 1080 px gives
            // 1080 * 9 / 16 = 607 after integer division.
            mVideoPlayerFragment?.setThumbnailImageHeight(resources.displayMetrics.widthPixels * 9 / 16)

            mContentsInfo = arguments?.get("CONTENTS_INFO") as? ContentsInfo
            val info = arguments?.get("CONTENTS_LIST_INFO") as? ContentsListInfo
            // Bundle.getLong returns 0 when the key is missing. It is null only when there are no
            // arguments at all.
            seekPosition = arguments?.getLong("SEEK_POSITION")

            // Without CONTENTS_LIST_INFO nothing is loaded, and the screen still slides in.
            info?.let {
                if(arguments?.getBoolean("IS_SHOW_REPLY",false) == true)
                    setNewContents(it, ContentsMenuFragment.ContentsMenu.CM_REPLY, seekPosition)
                else
                    setNewContents(it, ContentsMenuFragment.ContentsMenu.CM_RELATED_CONTENTS, seekPosition)

            }

            // Slide-in: the view is placed one screen height down and its translation is animated
            // back to 0 over 250 ms.
            view.y = resources.displayMetrics.heightPixels.toFloat()
            view.animate().translationY(0f).duration = 250

        }catch (e:Exception){

        }
    }

    /**
     * Takes an offset y that is 0 for the full layout and grows more negative as the player moves
     * down. It resizes both areas and then dims the backdrop according to the player's top. For
     * example, with a 2000 px screen and a 200 px minimum player, a top of 900 gives 900 * 255 /
     * 1800 = 127. The backdrop alpha is then 200 - 127 = 73. A top of 0 gives the full 200, and
     * any alpha of 200 or more clamps to 0.
     */
    private fun setLayoutSize(y: Float) {
        resizeContentsContainer(y)
        resizeVideoPlayer(y)
        val alpha = (bindingData?.flVideoPlayer?.top ?: 0) * 255 / (resources.displayMetrics.heightPixels - (mVideoPlayerFragment?.minHeight ?: 0))
        val colorAlpha = max(200 - alpha, 0)
        bindingData?.llParent?.setBackgroundColor(Color.argb(colorAlpha, 0, 0, 0))
    }

    /**
     * Animates from the player's current offset to the target. Minimizing targets minus (real
     * screen height - player minimum - menu height), and restoring targets 0. Every frame goes
     * through setLayoutSize.
     */
    fun changeLayoutSize(isResizeMin: Boolean) {
        isResizing = true

        if(isResizeMin) {
            mVideoPlayerFragment?.setThumbControllerVisible(false)
            mVideoPlayerFragment?.setMediaControllerVisible(false)
        }

        mVideoPlayerFragment?.setMinProgressVisible(isResizeMin)
        mVideoPlayerFragment?.setMiniControllerPlayButtonVisible(mContentsListInfo?.isValidVideoURI ?:false)

        // Despite its name, this is the current offset: the negated top of the player container.
        val minHeight = -(bindingData?.flVideoPlayer?.top ?: 0)
        val point = Point().apply {
            // getRealSize reports the full display size, system bar areas included.
            this@ParentFragmentContents.activity?.windowManager?.defaultDisplay?.getRealSize(this)
        }
        val maxHeight = point.y - (mVideoPlayerFragment?.minHeight ?: 0)
        val fixMaxHeight = maxHeight - (mContentsMenuFragment?.view?.height ?: 0)
        val fixHeight = -fixMaxHeight
        val valueAnimator = if (isResizeMin) {
            ValueAnimator.ofInt(minHeight, fixHeight)
        } else {
            ValueAnimator.ofInt(minHeight, 0)
        }

        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.addUpdateListener { valueAnimator ->
            val y = valueAnimator.animatedValue as Int
            setLayoutSize(y.toFloat())
        }

        // ParentFragmentContentsChangeLayoutSizeListener handles the end of the animation. isResizing stays true until
        // then.
        valueAnimator.addListener(ParentFragmentContentsChangeLayoutSizeListener(isResizeMin, this))

        if (isResizeMin) {
            // Scales the duration so the whole travel takes 400 ms. For example, with fixHeight
            // -1500, minimizing from 0 lasts 400 ms and minimizing from -750 lasts 200 ms.
            // Restoring from -1500 lasts 1500 * 400 / 1500 = 400 ms.
            valueAnimator.duration = Math.abs((fixHeight - minHeight) * 200 * 2 / fixHeight).toLong()
        } else {
            valueAnimator.duration = Math.abs(minHeight * 200 * 2 / fixHeight).toLong()
        }
        valueAnimator.start()

        // The player gets the new state as soon as the animation starts, not when it ends.
        mVideoPlayerFragment?.setIsResizeMin(isResizeMin)
    }

    /**
     * Shrinks the scroll view first. Its height is y + full height, clamped between
     * mContentsContainerMinHeight and the full height. For example, a full height of 1200 with y =
     * -500 gives 700, and y = -1300 clamps to 65. Weight 0 makes the explicit height apply instead
     * of the weighted fill.
     */
    private fun resizeContentsContainer(y: Float) {

        if (contentsContainerHeight == -1) {
            contentsContainerHeight = bindingData?.scvContentsInfo?.measuredHeight ?: 0
        }

        val height = max(min((y.toInt() + contentsContainerHeight), contentsContainerHeight), mContentsContainerMinHeight.toInt())
        val layoutParams = bindingData?.scvContentsInfo?.layoutParams as? LinearLayout.LayoutParams
        layoutParams?.weight = 0.0f
        layoutParams?.height = height
        bindingData?.scvContentsInfo?.layoutParams = layoutParams
        // Fades the scroll view over the 200 px of offset past its minimum. With a full height of
        // 1200 and a 65 minimum, y = -1135 gives alpha 1, -1235 gives 0.5, and -1335 gives 0,
        // which also hides the view.
        val alphaHeight = max(min((y + contentsContainerHeight - mContentsContainerMinHeight + 200) / 200, 1f), 0f)
        if (alphaHeight == 0f) {
            bindingData?.scvContentsInfo?.visibility = View.INVISIBLE
        } else {
            bindingData?.scvContentsInfo?.visibility = View.VISIBLE
        }
        bindingData?.scvContentsInfo?.alpha = alphaHeight
    }

    /**
     * Shrinks the player only once the offset goes past the scroll view's minimum. Its height is y
     * + full container height - min + full player height, clamped to the range from the player
     * minimum up to the full player height. The width keeps the aspect ratio. For example, a
     * 1080x600 player with a 1200 container at y = -1435 becomes 540x300.
     */
    private fun resizeVideoPlayer(y: Float) {

        if (videoPlayerWidth <= 0) videoPlayerWidth = mVideoPlayerFragment?.view?.measuredWidth ?: 0
        if (videoPlayerHeight <= 0) videoPlayerHeight = mVideoPlayerFragment?.view?.measuredHeight ?: 0

        val minimumHeight = mVideoPlayerFragment?.minHeight ?: 0
        val height = max(min((y + contentsContainerHeight - mContentsContainerMinHeight).toInt() + videoPlayerHeight, videoPlayerHeight), minimumHeight)
        val width = (videoPlayerWidth * height) / videoPlayerHeight

        // Marks the player as resized whenever its height is below the full measured height.
        mVideoPlayerFragment?.mIsChangeSize = videoPlayerHeight != height
        mVideoPlayerFragment?.setMinProgressVisible(mVideoPlayerFragment?.mIsChangeSize == true, height)
        mVideoPlayerFragment?.changeVideoSize(width, height)

        mVideoPlayerFragment?.view?.setPadding(0, 0, 0, 0)
        val layoutParams = bindingData?.flVideoPlayer?.layoutParams as? LinearLayout.LayoutParams
        layoutParams?.height = height
        bindingData?.flVideoPlayer?.layoutParams = layoutParams
    }

    /**
     * The children are static fragments found by id in the inflated layout. Each gets its listener
     * here, so this must run after setEventListener.
     */
    private fun initializeWidget() {
        mVideoPlayerFragment = childFragmentManager.findFragmentById(R.id.fragment_video_player) as VideoPlayerFragment?
        mVideoPlayerFragment?.setVideoPlayerFragmentListener(mVideoPlayerFragmentListener)

        mContentsDetailFragment = childFragmentManager.findFragmentById(R.id.fragment_contents_detail) as ContentsDetailFragment?
        mContentsDetailFragment?.setContentsDetailFragmentListener(this)
        mContentsMenuFragment = childFragmentManager.findFragmentById(R.id.fragment_contents_menu) as ContentsMenuFragment?
        mContentsMenuFragment?.setContentsMenuFragmentListener(this)
        // A small positive Z draws the menu above the scroll content it is moved over.
        mContentsMenuFragment?.view?.translationZ = 0.01f
        mContentsReplyFragment = childFragmentManager.findFragmentById(R.id.fragment_reply) as ContentsReplyFragment?
        mContentsReplyFragment?.setContentsFragmentListener(mContentsReplyFragmentListener)

        mContentsRelatedFragment = childFragmentManager.findFragmentById(R.id.fragment_related_contents) as ContentsRelatedFragment?
        mContentsRelatedFragment?.setContentsFragmentListener(mContentsRelatedFragmentListener)

        mGPSPointMapFragment = childFragmentManager.findFragmentById(R.id.fragment_point_map) as GPSPointMapFragment?
        mGPSPointMapFragment?.setGPSPointMapFragmentListener(mGPSPointMapFragmentListener)

        mContentsKeyFrameFragment = childFragmentManager.findFragmentById(R.id.fragment_keyframe) as ContentsKeyFrameFragment?
        mContentsKeyFrameFragment?.setContentsKeyFrameFragmentListener(mContentsKeyFrameFragmentListener)
        // Makes the menu sticky: it stays at its original y until the scroll passes it, then
        // follows scrollY. The highlighted tab is the first matching check, in this order: reply,
        // content bottom reached, visible key frames, map, and otherwise related. For example,
        // with the reply section at 2000 and a 100 px menu, any scrollY of 1900 or more highlights
        // the reply tab.
        bindingData?.scvContentsInfo?.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val menuHeight = mContentsMenuFragment?.view?.height ?: 0

            // Captures the menu's resting y once. onChangeExpandLayout resets it to -1 after
            // moving the menu, so it is captured again here.
            if (contentsMenuY == -1f) contentsMenuY = mContentsMenuFragment?.view?.y ?: -1f
            val y  = max(scrollY.toFloat(), contentsMenuY)
            mContentsMenuFragment?.view?.y = y

            if (scrollY >= (mContentsReplyFragment?.view?.y ?: 0f) - menuHeight) {
                mContentsMenuFragment?.setMenuEnable(ContentsMenuFragment.ContentsMenu.CM_REPLY)
            } else if(scrollY >= (bindingData?.scvContentsInfo?.getChildAt(0)?.bottom ?: 0) - (bindingData?.scvContentsInfo?.height ?: 0)) {
                mContentsMenuFragment?.setMenuEnable(ContentsMenuFragment.ContentsMenu.CM_REPLY)
            } else if ((mContentsKeyFrameFragment?.view?.visibility == View.VISIBLE) && scrollY >= (mContentsKeyFrameFragment?.view?.y ?: 0f) - menuHeight) {
                mContentsMenuFragment?.setMenuEnable(ContentsMenuFragment.ContentsMenu.CM_KEYFRAME)
            } else if (scrollY >= (bindingData?.flPointMap?.y ?: 0f) - menuHeight) {
                mContentsMenuFragment?.setMenuEnable(ContentsMenuFragment.ContentsMenu.CM_MAP)
            } else {
                mContentsMenuFragment?.setMenuEnable(ContentsMenuFragment.ContentsMenu.CM_RELATED_CONTENTS)
            }
        })

        // While the lock button is selected, the scroll view is told not to intercept, so gestures
        // reach the map. Returning false lets the event continue to the views underneath.
        bindingData?.vMapTouchPanel?.setOnTouchListener { view, motionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(bindingData?.btMapLock?.isSelected ?: false)
            view.performClick()
            false
        }
    }

    /**
     * Only items with a valid video URI enter the history; other items load without changing it.
     * Entries after the selected one are dropped first, as in browser history. For example, with
     * A,B,C,D and B selected, adding E leaves A,B,E with index 2. Re-adding A replaces its value
     * but keeps it at index 0. An item with a null assetID is loaded without being stored.
     */
    fun setNewContents(contentsListInfo: ContentsListInfo?, enableMenu: ContentsMenuFragment.ContentsMenu, seekPosition : Long?) {
    //        그 전 Video Play 만 추가
        if (contentsListInfo != null && contentsListInfo.isValidVideoURI) {
            // 히스토리 갯수 만큼 데이터를 넣는다.
            // 중간에 페이지로 이동하는 경우는 그 앞의 데이터를 지운다.
            if (historyMap.isNotEmpty()) {
                // Snapshots the keys so removal by position works while the map itself changes.
                val mapKeyList = historyMap.keys.toList()
                val historyCount = historyMap.size
                for (index in (selectedHistoryIndex + 1) until historyCount) {
                    historyMap.remove(mapKeyList[index])
                }
            }
            // 히스토리 갯수 60개가 넘어가는 오래된 목록 지운다.
            if (historyMap.size > historyMapMaxCount - 1) {

                // For example, at 60 entries removeCount is 1, and the oldest key goes before the
                // new one is added.
                val removeCount = historyMap.size - (historyMapMaxCount - 1)
                val mapKeyList = historyMap.keys.toList()
                for (index in 0 until removeCount) {
                    historyMap.remove(mapKeyList[index])
                }
            }
            contentsListInfo.assetID?.let { key ->
                historyMap[key] = contentsListInfo
                selectedHistoryIndex = historyMap.keys.indexOf(key)
            }
        }
        // Always loads the item, even when it is null or was not recorded.
        initialize(contentsListInfo, enableMenu, seekPosition)
    }

    /**
     * Steps back one history entry and does nothing at index 0. The history itself is not
     * modified.
     */
    private fun setPreviousContents() {
        if (selectedHistoryIndex > 0) {
            selectedHistoryIndex -= 1
            val key = historyMap.keys.toList()[selectedHistoryIndex]
            initialize(historyMap[key], ContentsMenuFragment.ContentsMenu.CM_RELATED_CONTENTS, 0)
        }
    }

    /**
     * Moves forward within the history when a later entry exists. Otherwise it opens the first
     * related item not already in the history. If every one is already there, it requests the
     * related list again and repeats that search on the result.
     */
    private fun setNextContents() {
        if (selectedHistoryIndex < historyMap.size - 1) {
            selectedHistoryIndex += 1
            val key = historyMap.keys.toList()[selectedHistoryIndex]
            initialize(historyMap[key], ContentsMenuFragment.ContentsMenu.CM_RELATED_CONTENTS, 0)
        } else {
            mContentsRelatedFragment?.relatedList?.let { list ->
                for (info in list) {
                    if (historyMap.containsKey(info.assetID)) {
                        continue
                    }
                    setNewContents(info, ContentsMenuFragment.ContentsMenu.CM_RELATED_CONTENTS,0)
                    return
                }
            }
            //            중복되지 않은 데이터가 없을 경우 다시 관련 리스트로 갱신
            mContentsRelatedFragment?.let { f ->
                val assetID = mContentsListInfo?.assetID
                val materialID = mContentsListInfo?.materialID
                // Only a result with needClearList set and hasMoreData unset is searched. Any
                // other combination shows the list error dialog.
                f.requestContentsRelatedList(assetID, materialID, 1, historyMapMaxCount) { hasMoreData, needClearList, relatedList,hasTotal ->
                    if (needClearList && !hasMoreData) {
                        // Converts the raw result into list records. This local shadows the
                        // callback parameter of the same name.
                        val relatedList = DataManager.getInstance().createContentsList(relatedList)
                        if (relatedList.size > 0) {
                            for (info in relatedList) {
                                if (historyMap.containsKey(info.assetID)) {
                                    continue
                                }
                                setNewContents(info, ContentsMenuFragment.ContentsMenu.CM_RELATED_CONTENTS,0)
                                // Leaves only the callback, after one new item has been opened.
                                return@requestContentsRelatedList
                            }

                            if (historyMap.isNotEmpty()) {
                                val keyList = historyMap.keys.toList()
                                // When every related item is already in the history, playback
                                // wraps around to the oldest entry.
                                selectedHistoryIndex = 0
                                initialize(historyMap[keyList[selectedHistoryIndex]], ContentsMenuFragment.ContentsMenu.CM_RELATED_CONTENTS,0)
                            } else {
                                activity?.let {
                                    CommonMessageDialog(it, getString(R.string.related_nothing_data)).showMessage()
                                }
                            }
                        } else {
                            activity?.let {
                                CommonMessageDialog(it, getString(R.string.related_nothing_data)).showMessage()
                            }
                        }
                    } else {
                        activity?.let {
                            CommonMessageDialog(it, getString(R.string.error_init_list)).showMessage()
                        }
                    }
                }
            }
        }
    }

    /**
     * All child refreshing happens inside the detail callback, so nothing changes on screen until
     * the detail request answers. The early return also matches when both material IDs are null
     * while something is playing.
     */
    private fun initialize(contentsListInfo: ContentsListInfo?, enableMenu: ContentsMenuFragment.ContentsMenu, seekPosition: Long?) {
        // 같은 콘텐츠가 재생 중이면 다시 불러오지 않는다.
        if (contentsListInfo?.materialID == mContentsInfo?.materialID) {
            if (mVideoPlayerFragment?.isPlaying == true)
                return
        }
        mGPSPointMapFragment?.hideContentsList()
        mContentsListInfo = contentsListInfo
        this.seekPosition = seekPosition

        // Passes the previous detail along with the new list record.
        mContentsDetailFragment?.requestContentsDetail(contentsListInfo, mContentsInfo) { contentsInfo ->
            this.mContentsInfo = contentsInfo
            // Copies the detail's fields into the list record, which later steps read from.
            mContentsListInfo?.initializeFromContentsInfo(contentsInfo)
            // Returns the scroll view to the top and re-anchors the menu under the freshly filled
            // detail view.
            bindingData?.scvContentsInfo?.scrollTo(0, 0)

            onChangeExpandLayout()
            // Uses the transcoding placeholder while the file is still being transcoded, and the
            // generic no-image picture otherwise.
            val imgResource: Int = if (contentsListInfo?.isFileTranscoding() == true) {
                R.drawable.image_transcoding
            } else {
                R.drawable.noimg_video
            }
            mVideoPlayerFragment?.setThumbnailImage(this.mContentsInfo?.thumbnailFirstURI, imgResource)

        //        콘텐츠의 총 댓글수를 구한다.
            CommentCountRequest.execute(CommentCountRequest.CommentCountRequestInfo().apply {
                mAssetID = this@ParentFragmentContents.mContentsInfo?.assetID
                mMaterialID = this@ParentFragmentContents.mContentsInfo?.materialID
            }) { replyCount, isSuccess ->
                if (isSuccess) {
                    // A failed count request leaves the previously shown count unchanged.
                    mContentsMenuFragment?.setReplyCount(replyCount)
                }
            }
            // Must follow the assignment of mContentsInfo above, because the key-frame visibility
            // rule reads it.
            showKeyFrameFragment()
            mContentsKeyFrameFragment?.setContentsListInfo(this.mContentsInfo)
            showContentsRelatedFragment()

        //        동영상 콘텐츠와 썸네일 콘텐츠를 구분해 처리
            if (this.mContentsInfo?.isValidVideoURI == true) {
                mVideoPlayerFragment?.setVideoMode()
                mVideoPlayerFragment?.stopVideo(true, false)
                mVideoPlayerFragment?.setPlayTime(this.mContentsInfo?.playTime)
                // Falls back to the list record's URI when the detail carries none.
                val videoPath = mContentsInfo?.videoURI ?: mContentsListInfo?.videoURI
                val channelName = mContentsListInfo?.userNickname
                mVideoPlayerFragment?.setVideoFileName(videoPath, mContentsInfo?.videoFileName, mContentsInfo?.title, mContentsInfo?.assetID, mContentsInfo?.materialID, channelName, mContentsListInfo)
                //              자동재생으로 플레이가 되는 코드
                if (mContentsListInfo?.isValidVideoURI ==true) {
                    mVideoPlayerFragment?.playVideo(seekPosition)
                    this.seekPosition = 0
                }
            } else {
                // A non-video item shows only its thumbnail: no path or IDs are given to the
                // player, and any playback is stopped.
                val channelName = mContentsListInfo?.userNickname
                mVideoPlayerFragment?.setVideoFileName(null, null, mContentsInfo?.title, null, null, channelName, mContentsListInfo)
                mVideoPlayerFragment?.stopVideo(false, true)
                mVideoPlayerFragment?.setThumbnailMode()
            }

            // Highlights the tab the caller asked for, such as reply when the screen was opened to
            // show comments.
            mContentsMenuFragment?.setMenuEnable(enableMenu)
            showContentsGPSFragment()
            showContentsReplyFragment()

            // Posted once for each load that reaches the detail callback.
            sendContentsHistoryToServer()

            // Undoes the INVISIBLE set by closeContents.
            view?.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the player listener and then the other children's listeners. All of them must exist
     * before initializeWidget runs.
     */
    private fun setEventListener() {
        mVideoPlayerFragmentListener = object : VideoPlayerFragment.VideoPlayerFragmentListener {
            override fun onChangePlayCount(playCount: Int) {
                if (mContentsDetailFragment?.view?.visibility == View.VISIBLE) {
                    mContentsDetailFragment?.setPlayCount(playCount)
                }
            }
            override fun onPrepared() {
                // Enables the backward button only when an earlier history entry exists.
                mVideoPlayerFragment?.setBackwardButtonEnabled(historyMap.size > 1 && selectedHistoryIndex > 0)
            }

            override fun onClickCloseButton() {
                closeContents()
            }

            // Full screen collapses the scroll view to zero height and lets the player fill the
            // screen. The orientation then follows the video's shape. Leaving full screen gives
            // the scroll view its weighted fill back and the player its wrapped height, then
            // forces portrait.
            override fun onChangePlayerSize(isFullScreen: Boolean, isHorizontalVideo: Boolean) {

                mContentsReplyFragment?.hideReplyKeyBoard()
                if (isFullScreen) {
                    context?.let {
                        bindingData?.flVideoPlayer?.setBackgroundColor(ContextCompat.getColor(it, R.color.black))
                    }
                    var layoutParams = bindingData?.scvContentsInfo?.layoutParams as? LinearLayout.LayoutParams
                    layoutParams?.weight = 0.0f
                    layoutParams?.height = 0
                    bindingData?.scvContentsInfo?.layoutParams = layoutParams

                    layoutParams = bindingData?.flVideoPlayer?.layoutParams as? LinearLayout.LayoutParams
                    layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                    bindingData?.flVideoPlayer?.layoutParams = layoutParams

                    if (isHorizontalVideo) {
                        mContentsParentFragmentListener?.requestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                    } else {
                        mContentsParentFragmentListener?.requestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                    }
                } else {
                    context?.let {
                        bindingData?.flVideoPlayer?.setBackgroundColor(ContextCompat.getColor(it, R.color.transparent))
                    }
                    var layoutParams = bindingData?.scvContentsInfo?.layoutParams as? LinearLayout.LayoutParams
                    layoutParams?.weight = 1.0f
                    layoutParams?.height = 0
                    bindingData?.scvContentsInfo?.layoutParams = layoutParams

                    layoutParams = bindingData?.flVideoPlayer?.layoutParams as? LinearLayout.LayoutParams
                    layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    bindingData?.flVideoPlayer?.layoutParams = layoutParams

                    // An offset of 0 clamps both areas to their full measured sizes, restoring the
                    // normal layout.
                    setLayoutSize(0f)

                    mContentsParentFragmentListener?.requestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                }
            }

            // The player reports the drag direction, and the animation finishes the move from
            // wherever the drag stopped.
            override fun onDragEnd(isResizeMin: Boolean) {
                changeLayoutSize(isResizeMin)
            }

            override fun onDrag(y: Float) {
                isResizing = true
                setLayoutSize(y)
            }

            // Both branches minimize the player. In full screen it leaves full screen first.
            override fun onBackClick(assetID: String?, materialID: String?) {
                if (isFullScreen()) {
                    setFullScreen(false)
                    changeLayoutSize(true)
                } else {
                    changeLayoutSize(true)
                }
            }

            // The owner of the item gets a modify/delete dialog, and anyone else gets a report
            // dialog. In full screen the dialogs use the variant without system UI.
            override fun onMoreMenuClick() {

                if (mContentsReplyFragment?.view?.visibility == View.VISIBLE) {
                    mContentsReplyFragment?.hideReplyKeyBoard()
                }

                val loginUserInfo = MyInfo.getInstance().loginUserInfo
                if (loginUserInfo.isMyContents(mContentsListInfo?.userID)) {
                    var deleteRequestString = getString(R.string.delete_request)
                    // Crew members delete directly, so their button is labelled delete, while
                    // other owners send a delete request.
                    if (MyInfo.getInstance().loginUserInfo.isCrew) {
                        deleteRequestString = getString(R.string.delete)
                    }
                    activity?.let { activity ->
                        val dialog = CommonMessageDialog(activity, getString(R.string.modify_delete)
                                , getString(R.string.modify), deleteRequestString
                                , getString(R.string.close), MoreMenuDialogListener(this@ParentFragmentContents, activity))
                        if (isFullScreen()) {
                            dialog.showMessageWithOutSystemUI()
                        } else {
                            dialog.showMessage()
                        }
                    }
                } else {
                    activity?.let { activity ->
                        val dialog = CommonMessageDialog(activity, getString(R.string.protest_info), getString(R.string.protest_reason)
                                , getString(R.string.protest), null, getString(R.string.close), ProtestInputDialogListener(activity, this@ParentFragmentContents))
                        if (mVideoPlayerFragment?.isFullScreen == true) {
                            dialog.showMessageWithOutSystemUI()
                        } else {
                            dialog.showMessage()
                        }
                    }
                }

            }
    //            구독 개체

            override fun onRequestCompleteSubscribe(isSubscribe: Boolean) {
                mContentsDetailFragment?.setSubscribeInfo(isSubscribe)
            }

            override fun onPreviousButtonClick() {
                setPreviousContents()
            }

            override fun onNextButtonClick() {
                setNextContents()
            }

            // Nothing is needed before playback.
            override fun onBeforePlay(videoPlayerFragment: VideoPlayerFragment) {}
        }
        setContentsFragmentListener()
    }

    /**
     * Immersive sticky mode hides the status and navigation bars and lays the content out behind
     * them. Bars swiped in by the user hide again on their own.
     */
    internal fun setHideSystemUIFlag() {
        activity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * The button's selected state means unlocked. Unlocking clears the dark overlay, makes the
     * touch panel non-clickable and enables touch on the map. Locking reverses all three.
     */
    fun onMapLockButtonClick() {

        bindingData?.btMapLock?.let {
            val isUnLock = !it.isSelected
            bindingData?.btMapLock?.isSelected = isUnLock

            if (isUnLock) {
                bindingData?.vMapTouchPanel?.background = ResourcesCompat.getDrawable(resources, R.color.transparent, null)
            } else {
                bindingData?.vMapTouchPanel?.background = ResourcesCompat.getDrawable(resources, R.color.black_opacity44, null)
            }

            bindingData?.vMapTouchPanel?.isClickable = !isUnLock

            bindingData?.vMapTouchPanel?.isFocusable = !isUnLock
            mGPSPointMapFragment?.setTouchEnable(isUnLock)
        }
    }

    /**
     * Implemented by the host that shows this fragment.
     */
    interface ContentsParentFragmentListener {
        fun requestedOrientation(value: Int)
        fun onFinish()
        fun changeLayoutSizeComplete(isResizeMin: Boolean)
    }

    fun setSystemUI() {
        mVideoPlayerFragment?.setSystemUI()
    }

    /**
     * Hides the screen instead of removing it, and initialize shows it again. Clearing
     * mContentsInfo means reopening the same material goes through a full reload.
     */
    fun closeContents() {
        mContentsInfo = null
        mContentsListInfo = null
        mVideoPlayerFragment?.stopVideo(false, true)
        view?.visibility = View.INVISIBLE
        VideoViewReference.instance.isShowContentsDetail = false
        mContentsParentFragmentListener?.onFinish()
    }

    /**
     * The key-frame section and its menu tab appear only for the viewer's own video items.
     */
    private fun showKeyFrameFragment() {
        if (mContentsInfo?.isValidVideoURI == true &&
            MyInfo.getInstance().loginUserInfo.isMyContents(mContentsListInfo?.userID)) {
            mContentsMenuFragment?.setKeyFrameMenu(true)
            mContentsKeyFrameFragment?.view?.visibility = View.VISIBLE
        } else {
            mContentsMenuFragment?.setKeyFrameMenu(false)
            mContentsKeyFrameFragment?.view?.visibility = View.GONE
        }
    }

    fun isExpandKeyframe(): Boolean {
        return mContentsKeyFrameFragment?.isExpand() == true
    }

    fun setExpandKeyframe(expand: Boolean) {
        mContentsKeyFrameFragment?.setVisivilityExpandLayout(expand)
    }

    fun isExpandReply(): Boolean {
        return mContentsReplyFragment?.isExpand == true
    }

    fun setExpandReply(expand: Boolean) {
        mContentsReplyFragment?.setVisivilityExpandLayout(expand)
    }

    fun isModifyReplyMode(): Boolean {
        return mContentsReplyFragment?.isModifyReplyMode == true
    }

    fun disableModifyReplyMode() {
        mContentsReplyFragment?.disableModifyReplyMode()
    }


    fun isFullScreen(): Boolean {
        return mVideoPlayerFragment?.isFullScreen == true
    }

    fun setFullScreen(fullScreen: Boolean) {
        mVideoPlayerFragment?.setFullScreen(fullScreen)
    }

    /**
     * Returns null when there is no player fragment.
     */
    fun isHorizontalVideo() = mVideoPlayerFragment?.mIsHorizontalVideo

    /**
     * Fetches a fresh detail before opening the upload screen. An exception inside the callback
     * shows the same error dialog as a failed request.
     */
    internal fun modifyContents() {
        val requestContentsDetailInfo = ContentsRequest.RequestContentsDetailInfo().apply {
            mAssetID = mContentsListInfo?.assetID
            mMaterialID = mContentsListInfo?.materialID
        }
        ContentsRequest.executeDetail(requestContentsDetailInfo) { contentsInfo, isSuccess ->
            try {
                if (isSuccess) {
                    showContentsUploadActivity(contentsInfo)
                } else {
                    activity?.let {
                        CommonMessageDialog(it, getString(R.string.error_request_contents_detail)).showMessage()
                    }
                }
            } catch (e: Exception) {
                activity?.let {
                    CommonMessageDialog(it, getString(R.string.error_request_contents_detail)).showMessage()
                }
            }
        }
    }

    /**
     * Crew members delete outright, and their success dialog has its own listener. Other owners
     * only get a confirmation that their request was sent.
     */
    internal fun deleteContents() {
        val deleteContentsRequestInfo = DeleteContentsRequest.DeleteContentsRequestInfo().apply {
            mIsCrewContents = MyInfo.getInstance().loginUserInfo.isCrew
            mAssetID = mContentsListInfo?.assetID
            mMaterialID = mContentsListInfo?.materialID
            mUserID = mContentsListInfo?.userID
            mRequestTitle = mContentsListInfo?.title
        }
        DeleteContentsRequest.execute(deleteContentsRequestInfo) { success ->
            if (success) {
                if (MyInfo.getInstance().loginUserInfo.isCrew) {
                    activity?.let {
                        CommonMessageDialog(it, getString(R.string.complete_delete), DeleteContentsDialogListener(this)).showMessage()
                    }
                } else {
                    activity?.let {
                        CommonMessageDialog(it, getString(R.string.complete_request_delete)).showMessage()
                    }
                }
            } else {
                activity?.let {
                    CommonMessageDialog(it, getString(R.string.error_delete_request)).showMessage()
                }
            }
        }
    }

    private fun setContentsFragmentListener() {
        mContentsReplyFragmentListener = object : ContentsReplyFragment.ContentsReplyFragmentListener {
            override fun onRefreshReplyList(replyCount: Int) {
                mContentsMenuFragment?.setReplyCount(replyCount)
            }

            override fun onUserIDClick(userID: String) {

                userID?.let {
                    showMainActivityForChannel(it)
                }
            }

            // Loads the next page of comments with the same owner, assetID and material.
            override fun onScrollLastPosition() {
                var anglerIDs: String? = ""
                try {
                    anglerIDs = mContentsInfo?.anglerIDs
                } catch (e: Exception) {
                }

                mContentsReplyFragment?.requestContentsReplyList(mContentsListInfo?.userID, anglerIDs,
                    mContentsListInfo?.assetID, mContentsListInfo?.materialID)
            }

            // Expanding leaves only the reply section visible. Collapsing restores the sections,
            // following the same rules as initialize for related and key frames. The scroll
            // position is posted so it is applied after the layout pass that the visibility
            // changes trigger.
            override fun onLayotResize(isExpandReply: Boolean, scrollY: Int?) {
                if (isExpandReply) {
                    //          reply 가 화면을 차지하는 코드
                    mContentsDetailFragment?.view?.visibility = View.GONE
                    mContentsMenuFragment?.view?.visibility = View.GONE
                    mContentsRelatedFragment?.view?.visibility = View.GONE
                    bindingData?.flPointMap?.visibility = View.GONE
                    mContentsKeyFrameFragment?.view?.visibility = View.GONE
                    mContentsReplyFragment?.view?.visibility = View.VISIBLE

                } else {
                    mContentsDetailFragment?.view?.visibility = View.VISIBLE
                    mContentsMenuFragment?.view?.visibility = View.VISIBLE

                    mContentsListInfo?.let {

                        if (it.isValidVideoURI) {
                            mContentsRelatedFragment?.view?.visibility = View.VISIBLE
                        }
                    }
                    bindingData?.flPointMap?.visibility = View.VISIBLE
                    showKeyFrameFragment()
                    mContentsReplyFragment?.view?.visibility = View.VISIBLE
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {

                        if (scrollY != null) {
                            bindingData?.scvContentsInfo?.scrollY = scrollY
                        }
                    }
                }
            }

            // The space below a full-size player is screen height - status bar height - player
            // height; for example, 2000 - 60 - 600 = 1340. It falls back to the scroll view's
            // height when the fragment has no activity.
            override fun getParentLayoutHeight(): Int? {

                return activity?.let {
                    resources.displayMetrics.heightPixels - CommonLib.getInstance().getStatusBarHeight(it) - videoPlayerHeight
                } ?: bindingData?.scvContentsInfo?.height
            }

            override fun getParentLayoutScrollY(): Int? {
                return bindingData?.scvContentsInfo?.scrollY
            }
        }

        mContentsRelatedFragmentListener = object : ContentsRelatedFragment.ContentsRelatedFragmentListener {

            // Hands the loaded related list to the player once it is ready.
            override fun onInitializeComplete() {
                mVideoPlayerFragment?.initializeRelatedContents(mContentsRelatedFragment?.relatedList)
            }

            // Asks for the next related page for the current item.
            override fun onScrollLastPosition(isLastItem: Boolean) {
                mContentsRelatedFragment?.requestContentsRelatedList(mContentsListInfo?.assetID,
                        mContentsListInfo?.materialID, null, null, null)
            }

        }

        mGPSPointMapFragmentListener = object : GPSPointMapFragment.GPSPointMapFragmentListener {

            override fun onShowAreaList() {}

            override fun onShowContentsList() {}

            override fun onHideAreaList() {}

            override fun onHideContentsList() {}

            // Places the current item on the map once it is ready. Map touch starts disabled, the
            // same as the locked state.
            override fun onMapReady() {
                mContentsListInfo?.let {
                    mGPSPointMapFragment?.initializeContentsLocation(mContentsListInfo)
                }
                mGPSPointMapFragment?.setTouchEnable(false)

            }

        }

        mContentsKeyFrameFragmentListener = object : ContentsKeyFrameFragment.ContentsKeyFrameFragmentListener {

            // A stopped player starts playing at the frame's time, and a running one only seeks.
            override fun onKeyFrameItemClick(frameMillisecond: Long) {
                if(mVideoPlayerFragment?.isStop == true){
                    mVideoPlayerFragment?.playVideo(frameMillisecond)
                }else{
                    mVideoPlayerFragment?.seekTo(frameMillisecond)
                }

            }
            // Calls showKeyFrameFragment first so the key-frame visibility rule holds in both
            // branches. Unlike the reply variant, expanding here also hides the reply section.
            override fun onLayotResize(isExpandKeyframe : Boolean, scrollY : Int?){
                showKeyFrameFragment()
                if(isExpandKeyframe){
                    mContentsDetailFragment?.view?.visibility = View.GONE
                    mContentsMenuFragment?.view?.visibility = View.GONE
                    mContentsRelatedFragment?.view?.visibility  = View.GONE
                    bindingData?.flPointMap?.visibility = View.GONE
                    mContentsReplyFragment?.view?.visibility = View.GONE
                }else{
                    mContentsDetailFragment?.view?.visibility = View.VISIBLE
                    mContentsMenuFragment?.view?.visibility = View.VISIBLE

                    mContentsListInfo?.let {

                        if (it.isValidVideoURI) {
                            mContentsRelatedFragment?.view?.visibility = View.VISIBLE
                        }
                    }
                    bindingData?.flPointMap?.visibility = View.VISIBLE
                    mContentsReplyFragment?.view?.visibility = View.VISIBLE
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {

                        if (scrollY != null) {
                            bindingData?.scvContentsInfo?.scrollY = scrollY
                        }
                    }
                }

            }
            // Same calculation as getParentLayoutHeight in the reply listener.
            override val parentLayoutHeight: Int? get() {
                return activity?.let {
                    resources.displayMetrics.heightPixels - CommonLib.getInstance().getStatusBarHeight(it) - videoPlayerHeight
                } ?: bindingData?.scvContentsInfo?.height
            }
            override val parentLayoutScrollY: Int? get() {
                return bindingData?.scvContentsInfo?.scrollY
            }
        }
    }

    /**
     * The reply callback shows the full list only when the screen was opened to show comments, and
     * preview mode otherwise. The flag is then cleared, so later items open in preview mode.
     */
    private fun showContentsReplyFragment() {
        var anglerIDs: String? = ""
        try{
            anglerIDs = mContentsInfo?.anglerIDs
        }
        catch(e : Exception){
        }

        mContentsReplyFragment?.clearReplyList()
        mContentsReplyFragment?.let {
            it.requestContentsReplyList(mContentsListInfo?.userID, anglerIDs,
                    mContentsListInfo?.assetID, mContentsListInfo?.materialID) {
                mContentsReplyFragment?.setPreviewMode(!needExpandReply)
                needExpandReply = false
            }
        }
    }

    /**
     * Posted to the main looper, so it runs after the current callback. Related items appear only
     * for valid video items.
     */
    private fun showContentsRelatedFragment() {
        val handler = Handler(Looper.getMainLooper())

        handler.post {

            if (mContentsListInfo?.isValidVideoURI == true) {
                mContentsMenuFragment?.setRelatedContentsMenu(true)
                mContentsRelatedFragment?.view?.visibility = View.VISIBLE
                mContentsRelatedFragment?.clearRelatedList()
                mContentsRelatedFragment?.let {

                    it.requestContentsRelatedList(mContentsListInfo?.assetID,
                            mContentsListInfo?.materialID, null, null, null)
                }
            } else {
                mContentsMenuFragment?.setRelatedContentsMenu(false)
                mContentsRelatedFragment?.view?.visibility = View.GONE
            }
        }
    }

    /**
     * Clears the point-menu flag, posts the location update, and requests the geometry list only
     * until it has been initialized.
     */
    private fun showContentsGPSFragment() {
        mGPSPointMapFragment?.mIsInitializedPointMenu = false
        val handler = Handler(Looper.getMainLooper())

        handler.post {

            mGPSPointMapFragment?.initializeContentsLocation(mContentsListInfo)
        }
        if(mGPSPointMapFragment?.isInitializeGeometryList == false){
            mGPSPointMapFragment?.requestGeometryList()
        }
    }

    /**
     * Records a view in the user history only for items whose geometry type is a video point. The
     * result is ignored.
     */
    private fun sendContentsHistoryToServer() {

        if (DataManager.GeoInfoType.getType(mContentsListInfo?.geometryInfo?.geometryType) != DataManager.GeoInfoType.gtVideoPoint) {
            return
        }
        UserHistoryRequest.executeInsertUserHistory(UserHistoryRequest.InsertUserHistoryInfo().apply {
            initialize(MyInfo.getInstance().loginUserInfo.getmUserID(), UserHistoryRequest.HistoryType.htViewContents
                    , mContentsListInfo?.assetID, mContentsListInfo?.materialID)
        }) { }
    }

    /**
     * Stops playback whenever the fragment pauses, but only for video items.
     */
    override fun onPause() {
        super.onPause()

        if (mContentsListInfo?.isValidVideoURI ==true) {
            mVideoPlayerFragment?.stopVideo(false, true)
        }
    }

    /**
     * Exceptions from dismissing the controller are swallowed, so that super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            mVideoPlayerFragment?.dismissController()
        }catch (e:Exception){}

        super.onDestroy()
    }


    /**
     * Passes activity results to the Kakao session so it can handle results belonging to its login
     * flow.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Places the menu directly under the detail view. contentsMenuY is reset so the scroll
     * listener captures this new resting position.
     */
    override fun onChangeExpandLayout() {
        // UX 변경 컨텐츠 상세정보 펼치기 => 메뉴 박스 아래줄 처리
        mContentsMenuFragment?.view?.y = (mContentsDetailFragment?.view?.y ?: 0f) + (mContentsDetailFragment?.view?.height ?: 0)
        contentsMenuY = -1f
    }

    /**
     * Blank or null nicknames are ignored, so the existing name stays.
     */
    override fun onRequestCompleteUserInfo(userInfo: UserInfo) {

        if (userInfo?.getmNickName() != null && userInfo.getmNickName().trim() != "") {
            mContentsInfo?.userNickname = userInfo.getmNickName()
            mVideoPlayerFragment?.setUserInfo(userInfo)
        }
    }

    override fun onRequestCompleteChannelInfo(channelName: String) {
        mVideoPlayerFragment?.setChannelName(channelName)
    }

    override fun onRequestCompleteSubscribe(isSubscribe: Boolean, isVisible: Boolean) {
        mVideoPlayerFragment?.setSubscribeInfo(isSubscribe, isVisible)
    }

    /**
     * Lets the detail fragment reuse the player's current thumbnail.
     */
    override val thumbnailImageFileName: String? get() {
        return mVideoPlayerFragment?.thumbnailImageFileName
    }

    override val thumbnailImageBitmap: Bitmap? get() {
        return mVideoPlayerFragment?.thumbnailImageBitmap
    }

    /**
     * Scrolls the section to just below the sticky menu. For example, a section at 2000 with a 100
     * px menu scrolls to 1900, which also makes the scroll listener highlight that tab.
     */
    override fun onReplyButtonClick() {
        val y = mContentsReplyFragment?.view?.y?.toInt()
        if (y != null) {
            bindingData?.scvContentsInfo?.scrollTo(0, y - (mContentsMenuFragment?.view?.height ?: 0))
        }
    }

    override fun onGPSButtonClick() {
        bindingData?.scvContentsInfo?.performClick()
        val y = bindingData?.flPointMap?.y?.toInt()
        if (y != null) {
            bindingData?.scvContentsInfo?.scrollTo(0, y - (mContentsMenuFragment?.view?.height ?: 0))
        }
    }

    override fun onKeyFrameButtonClick() {
        val y = mContentsKeyFrameFragment?.view?.y?.toInt()
        if (y != null) {
            bindingData?.scvContentsInfo?.scrollTo(0, y - (mContentsMenuFragment?.view?.height ?: 0))
        }
    }

    override fun onRelatedContentsButtonClick() {
        val y = mContentsRelatedFragment?.view?.y?.toInt()
        if (y != null) {
            bindingData?.scvContentsInfo?.scrollTo(0, y - (mContentsMenuFragment?.view?.height ?: 0))
        }
    }

}
