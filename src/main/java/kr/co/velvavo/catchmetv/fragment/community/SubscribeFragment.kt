/*
 * Shows the contents of one subscribed channel and coordinates three child fragments: a
 * subscription list, a channel list and a contents list. After the view is created, the
 * subscription list is loaded for the logged-in user. Its callbacks then drive the rest. An item
 * click clears the contents list and sends a paged HTTP request, whose shared listener appends the
 * result and may start auto play. An empty subscription list shows the channel list instead.
 * Scrolling to the end requests the next page of 30 for the last clicked ID, and the auto play
 * button toggles a stored preference.
 */
package kr.co.velvavo.catchmetv.fragment.community

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import java.util.LinkedHashMap
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.adapter.ContentsImageListAdapter
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask
import kr.co.velvavo.catchmetv.asynctask.userService.ContentsLikeRequest
import kr.co.velvavo.catchmetv.common.CommonConst
import kr.co.velvavo.catchmetv.common.CommonFilePath
import kr.co.velvavo.catchmetv.common.VideoViewReference
import kr.co.velvavo.catchmetv.component.FrameTranslateLayout
import kr.co.velvavo.catchmetv.component.TouchRecyclerView
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.fragment.BaseParentFragment
import kr.co.velvavo.catchmetv.fragment.channel.ChannelListFragment
import kr.co.velvavo.catchmetv.fragment.channel.ChannelListFragmentListener
import kr.co.velvavo.catchmetv.fragment.channel.SubscribeListFragment
import kr.co.velvavo.catchmetv.fragment.channel.SubscribeListFragmentListener
import kr.co.velvavo.catchmetv.fragment.contents.ContentsListFragment
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog
import kr.co.velvavo.catchmetv.request.CommonRequest

/**
 * Implements the listeners of all three child fragments, so their events come back here and are
 * routed between them.
 */
class SubscribeFragment : BaseParentFragment(), ContentsListFragment.ContentsListFragmentListener, SubscribeListFragmentListener, ChannelListFragmentListener {

    // Contents List
    private var mContentsListFragment: ContentsListFragment? = null
    /**
     * Holds the request currently in flight, so that requestContentsList can cancel it before
     * starting a new one.
     */
    private var mContentsListRequestTask: HttpRequestTask? = null
    /**
     * Built once in setRequestTaskListener and handed to every request task, so all pages share
     * one result handler.
     */
    private var mContentsListRequestTaskListener: HttpRequestTask.HttpRequestTaskListener? = null

    // Subscribe List
    private var mSubscribeListFragment: SubscribeListFragment? = null

    /**
     * Set on each subscription click and reused by onScrollLastPosition to fetch further pages;
     * while it is null, reaching the end of the list requests nothing.
     */
    private var mSubscribeID: String? = null

    // Subscribe channel List
    private var mFlSubscribeList: FrameTranslateLayout? = null

    // Auto play button
    private var mBtAutoPlay: ImageButton? = null

    // Channel List
    private var mChannelListFragment: ChannelListFragment? = null

    //*********************************************************************************************
    // BaseParentFragment override
    //*********************************************************************************************
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.parent_fragment_subscribe, container, false)

        // The listener must exist before any HttpRequestTask is built, because the task receives
        // the listener reference when it is constructed.
        setEventListener()

        // Widget initialize
        initializeWidget(rootView)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has looked up the child fragments, so the channel list reference
        // is already set if the layout holds it.
        mChannelListFragment?.setChannelMenuVisible(false)

        // 초기 세팅
        initialize()
    }

    //*********************************************************************************************
    // Set Event Listener
    //*********************************************************************************************
    private fun setEventListener() {
        setRequestTaskListener()
    }

    private fun setRequestTaskListener() {
        // Captures the fragment so the anonymous listener can reach its lifecycleActivity.
        val tag = this

        mContentsListRequestTaskListener = object : HttpRequestTask.HttpRequestTaskListener {
            // A failed or canceled request shows an error dialog. A successful one is parsed,
            // given a list style and appended.
            override fun onPostExecute(isCanceled: Boolean, isSuccess: Boolean, result: String, actorType: String?) {
                try {
                    if (!isSuccess || isCanceled) {
                        // The dialog is shown only while an activity is available, so a result
                        // that arrives late does not build a dialog without one.
                        val activity = tag.lifecycleActivity
                        if (activity != null) {
                            CommonMessageDialog(activity, getString(R.string.error_init_list)).showMessage()
                        }
                    } else {
                        val listData = DataManager.getInstance().createContentsList(result)

                        // The crew actor type gets the small layout; any other value, including
                        // null, gets the large one.
                        val listType = if (actorType == CommonConst.UserType.ctCrew.value) {
                            ContentsListFragment.ListType.LtSmall
                        } else {
                            ContentsListFragment.ListType.LtLarge
                        }

                        // 데이터 설정
                        mContentsListFragment?.addList(listData, listType, ContentsImageListAdapter.MenuType.NONE)

                        // 자동 재생 플레이
                        val listCount = mContentsListFragment?.listCount
                        // The count equals the size of the page just added only when the list held
                        // nothing else, for example 30 after a first page of 30. A second page
                        // gives 60 against 30 and skips auto play.
                        if (listCount != null && listCount == listData.size) {
                            // Posting defers playback to a later main-thread message, after
                            // addList has returned.
                            Handler(Looper.getMainLooper()).post {
                                mContentsListFragment?.playAutoVideo()
                            }
                        }
                    }

                } catch (e: Exception) {
                    // Exceptions from parsing or adding the list get the same error dialog as a
                    // failed request.
                    val activity = tag.lifecycleActivity
                    if (activity != null) {
                        CommonMessageDialog(activity, getString(R.string.error_init_list)).showMessage()
                    }

                } finally {
                    // Clearing both refresh indicators in finally means they stop on success,
                    // failure and exception alike.
                    mContentsListFragment?.hideRefreshingIcon()
                    mChannelListFragment?.hideRefreshingIcon()
                }
            }
        }
    }

    //*********************************************************************************************
    // Initialize Method
    //*********************************************************************************************
    private fun initializeWidget(rootView: View) {
        // Subscribe List Fragment
        mSubscribeListFragment = childFragmentManager.findFragmentById(R.id.fragment_subscribe_list) as? SubscribeListFragment
        // Makes this fragment receive onItemClick, onNoSubscribe and onFailRequest from the
        // subscription list.
        mSubscribeListFragment?.mSubscribeListFragmentListener = this
        mFlSubscribeList = rootView.findViewById(R.id.fl_subscribe_list)

        // Auto play button
        mBtAutoPlay = rootView.findViewById(R.id.bt_auto_play)
        mBtAutoPlay?.setOnClickListener {
            onClickAutoPlayButton()
        }

        // Channel List Fragment
        mChannelListFragment = childFragmentManager.findFragmentById(R.id.fragment_channel_list) as? ChannelListFragment
        // Routes the channel list's listener callbacks to this fragment.
        mChannelListFragment?.channelListFragmentListener = this

        // Contents List Fragment 생성 + 추가
        showContentsListFragment()
    }

    /**
     * Nothing loads without a logged-in user ID, because the subscription list is what triggers
     * every contents request.
     */
    private fun initialize() {
        // Subscribe Initialize
        val userInfo = MyInfo.getInstance().getLoginUserInfo()
        val userID = userInfo?.getmUserID()
        if (userID != null) {
            mSubscribeListFragment?.initialize(userID)
        }
    }

    /**
     * Creates the contents fragment only once and reuses that instance on later calls. replace
     * then puts it into the container.
     */
    private fun showContentsListFragment() {
        val fragmentTransaction = childFragmentManager.beginTransaction()

        // Passes this fragment as the contents list's listener, so touch, refresh and scroll
        // events arrive here.
        if (mContentsListFragment == null) {
            mContentsListFragment = ContentsListFragment(null, this, null)
        }

        mContentsListFragment?.let {
            fragmentTransaction.replace(R.id.fl_contents_fragment_container, it)
        }

        fragmentTransaction.commit()
    }

    /**
     * The list is cleared before the request, so requestContentsList computes page 1 for the new
     * channel.
     */
    private fun initializeContentsList(userID: String, subscribeNickname: String?) {
        // Close 채널 메뉴 창
        setChannelListFragmentVisible(false)

        // 리스트 초기화
        mContentsListFragment?.showInitializeProgress()
        mContentsListFragment?.clearList()
        // Prepares the no-result text with the channel's nickname; its action opens the channel
        // through showMainActivityForChannel with the same user ID.
        mContentsListFragment?.showNoSearchMenuText(getString(R.string.move_channel, subscribeNickname)) {
            // 채널 테이블로 이동 기능 연결
            showMainActivityForChannel(userID)
        }

        // The fetched page is handled asynchronously by mContentsListRequestTaskListener.
        requestContentsList(userID)
    }

    /**
     * Cancels any running request, then asks for the page that follows the items already loaded
     * for userID.
     */
    private fun requestContentsList(userID: String) {
        // 검색 결과 없음 메뉴 끄기
        mContentsListFragment?.hideNoSearchView()

        // 컨텐츠 찾기 서비스 중지
        mContentsListRequestTask?.cancel(true)


        // URI 생성
        val serviceURI = CommonFilePath.getInstance().getContentsListURI()

        // Header 생성
        val parameterArray: LinkedHashMap<String, String> = LinkedHashMap()

        // Page Setting
        val listCount = mContentsListFragment?.listCount ?: 0
        // Integer division turns the loaded count into the next page. 0 items gives page 1, 30
        // gives page 2 and 59 also gives page 2.
        parameterArray["pg"] = ((listCount / 30) + 1).toString()

        // The page size must match the 30 used for the page number here and the 30 checked in
        // onScrollLastPosition.
        parameterArray["size"] = "30"
        parameterArray["reg_user_id"] = userID
        parameterArray["asset_tp"] = "V"
        parameterArray["order"] = "reg_time"
        parameterArray["poi_yn"] = "N"
        parameterArray["use_yn"] = "Y"
        // Sends the bookmark like type defined by ContentsLikeRequest.
        parameterArray["like_tp"] = ContentsLikeRequest.TypeLike.tlBookMark.value

        // CommonRequest serializes the ordered parameters into an XML body under the name
        // Material.
        val contentsListHeader = CommonRequest.getRequestBodyToXML("Material", parameterArray)

        // Service 생성
        mContentsListRequestTask = HttpRequestTask(serviceURI, contentsListHeader, mContentsListRequestTaskListener)
        // Runs on the shared thread pool instead of the serial executor; the outcome arrives
        // through the listener's onPostExecute.
        mContentsListRequestTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Every time the channel list is shown it is also re-initialized; hiding it only sets GONE.
     */
    private fun setChannelListFragmentVisible(isVisible: Boolean) {
        if (isVisible) {
            mChannelListFragment?.view?.setVisibility(View.VISIBLE)
            mChannelListFragment?.initialize()
        } else {
            mChannelListFragment?.view?.setVisibility(View.GONE)
        }
    }

    //*********************************************************************************************
    // UI Event Listener
    //*********************************************************************************************

    // 자동 재생 버튼
    private fun onClickAutoPlayButton() {
        // Auto play counts as on when the preference is missing or there is no context.
        val sharedPreferences = context?.getSharedPreferences(context?.getString(R.string.pref_config), Context.MODE_PRIVATE)
        val isAutoPlay = sharedPreferences?.getBoolean(context?.getString(R.string.pref_config_auto_play), true) ?: true

        // Saves the inverted value, then setAutoPlayButton updates the icon and playback from the
        // stored value.
        sharedPreferences?.edit()?.putBoolean(context?.getString(R.string.pref_config_auto_play), !isAutoPlay)?.apply()
        setAutoPlayButton()
    }

    /**
     * Reads the same preference as onClickAutoPlayButton. On starts the current video in the
     * contents list; off stops playback.
     */
    fun setAutoPlayButton() {
        val sharedPreferences = context?.getSharedPreferences(context?.getString(R.string.pref_config), Context.MODE_PRIVATE)
        val isAutoPlay = sharedPreferences?.getBoolean(context?.getString(R.string.pref_config_auto_play), true) ?: true
        if (isAutoPlay) {
            mBtAutoPlay?.setImageResource(R.drawable.auto_play_on)

            // 실행 화면 자동 재생
            mContentsListFragment?.playAutoVideo()
        } else {
            mBtAutoPlay?.setImageResource(R.drawable.auto_play_off)

            // 자동 재생 종료
            if (!VideoViewReference.instance.isShowContentsDetail) {
                VideoViewReference.instance.videoViewReferenceListener?.onStopPlayback()
            }
        }
    }

    //*********************************************************************************************
    // ContentsListFragment Interface Listener
    //*********************************************************************************************
    override fun onTouchStart() {
        (baseParentFragmentListener)?.onTouchStart()
    }

    /**
     * The !! operator throws a NullPointerException if the contents list passes a null view.
     */
    override fun onTouchMove(touchRecyclerView: TouchRecyclerView?, moveY: Float) {
        (baseParentFragmentListener)?.onTouchMove(touchRecyclerView!!, moveY, null)
    }

    /**
     * Passes null as the third argument, as onTouchMove does.
     */
    override fun onTouchEnd(touchRecyclerView: TouchRecyclerView?) {
        (baseParentFragmentListener)?.onTouchEnd(touchRecyclerView!!, null)
    }

    /**
     * A refresh re-initializes the subscription list for the logged-in user and does not request
     * contents here; with no user ID nothing happens.
     */
    override fun onRefresh() {
        // 구독 리스트 갱신
        val userInfo = MyInfo.getInstance().getLoginUserInfo()
        val userID = userInfo?.getmUserID()
        if (userID != null) {
            mSubscribeListFragment?.initialize(userID)
        }
    }

    override fun onScrollLastPosition() {
        // A partial last page means every item is already loaded, so no further page is requested.
        val listCount = mContentsListFragment?.listCount ?: 0
        // A count of 45 stops here, while 60 continues to page 3. An empty list (0 % 30 == 0) also
        // continues, but only requests if a subscription was clicked.
        if (listCount % 30 != 0) {
            return
        }

        // 리스트 갱신
        mSubscribeID?.let {
            // requestContentsList reads the current count again, so the next page follows the
            // loaded items.
            requestContentsList(it)
        }
    }

    //*********************************************************************************************
    // SubscribeListFragment Event Listener
    //*********************************************************************************************
    override fun onItemClick(subscribeID: String, subscribeNickname: String?) {
        // Stored before loading so later pages go to the same subscription.
        mSubscribeID = subscribeID

        // Initialize Contents
        initializeContentsList(subscribeID, subscribeNickname)
    }

    /**
     * With no subscriptions, the channel list is shown and no contents request starts, so the
     * refresh indicators are cleared here.
     */
    override fun onNoSubscribe() {
        // 채널 테이블 보이기
        setChannelListFragmentVisible(true)

        mContentsListFragment?.hideRefreshingIcon()
        mChannelListFragment?.hideRefreshingIcon()
    }

    /**
     * A failed subscription request clears the indicators that a successful contents request would
     * clear in its finally block.
     */
    override fun onFailRequest() {
        mContentsListFragment?.hideRefreshingIcon()
        mChannelListFragment?.hideRefreshingIcon()
    }
}
