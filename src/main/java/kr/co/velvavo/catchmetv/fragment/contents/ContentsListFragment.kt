/*
 * Shows a list of contents in one RecyclerView that switches between two modes: a vertical large
 * list whose items can auto-play video, and a two-column grid that can carry channel header rows,
 * spacing and a sticky header. Callers feed data through addList, which picks the mode from the
 * given ListType and swaps the adapter, layout manager and decorations only when the mode changes.
 * Both adapters are built in onViewCreated, so addList and the other list calls do nothing useful
 * before the view exists. Item clicks, edits, deletes, protests and channel header buttons come
 * back here through the adapter listener interfaces this class implements. They are handled with
 * requests and dialogs, or passed up to the two listeners given to the constructor. Auto-play is
 * started when scrolling goes idle, on resume, or by a caller, and is stopped on pause and on
 * every mode switch.
 */
package kr.co.velvavo.catchmetv.fragment.contents

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.adapter.ContentsImageListAdapter
import kr.co.velvavo.catchmetv.adapter.ContentsImageListAdapter.MenuType
import kr.co.velvavo.catchmetv.adapter.ContentsImageListAdapterListener
import kr.co.velvavo.catchmetv.adapter.ContentsImageListChannelInfoListener
import kr.co.velvavo.catchmetv.adapter.ContentsImageListChannelMenuListener
import kr.co.velvavo.catchmetv.adapter.ContentsLargeListAdapter
import kr.co.velvavo.catchmetv.adapter.ContentsLargeListAdapterListener
import kr.co.velvavo.catchmetv.adapter.DecorationListVertical
import kr.co.velvavo.catchmetv.adapter.StickHeaderItemDecoration
import kr.co.velvavo.catchmetv.asynctask.UserHistoryRequest
import kr.co.velvavo.catchmetv.asynctask.UserHistoryRequest.DeleteUserHistoryInfo
import kr.co.velvavo.catchmetv.asynctask.contentsService.DeleteContentsRequest
import kr.co.velvavo.catchmetv.asynctask.contentsService.InsertBoardRequest
import kr.co.velvavo.catchmetv.asynctask.contentsService.InsertBoardRequest.InsertBoardRequestInfo
import kr.co.velvavo.catchmetv.asynctask.request.ContentsRequest
import kr.co.velvavo.catchmetv.common.VideoViewReference
import kr.co.velvavo.catchmetv.component.TouchGridLayoutManager
import kr.co.velvavo.catchmetv.component.TouchLinearLayoutManager
import kr.co.velvavo.catchmetv.component.TouchRecyclerView
import kr.co.velvavo.catchmetv.data.UserHistoryInfo
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.databinding.FragmentContentsListBinding
import kr.co.velvavo.catchmetv.fragment.BaseFragment
import kr.co.velvavo.catchmetv.listener.SubscribeMode
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog.CommonMessageInputDialogListener

/**
 * A non-null channelUserID puts the grid in channel mode: non-content rows then span the full
 * width, and a list holding only header rows counts as empty.
 */
class ContentsListFragment(channelUserID: String?, listener: ContentsListFragmentListener?, channelMenuListener: ContentsListFragmentChannelMenuListener?) : BaseFragment() , ContentsImageListAdapterListener, ContentsImageListChannelInfoListener, ContentsImageListChannelMenuListener {
    /**
     * Used when the framework recreates the fragment; both listeners stay null, so every event
     * forwarded upward through ?. is dropped.
     */
    constructor() : this(null, null, null)

    /**
     * Assigned in onCreateView; every view access goes through ?., so calls made before the view
     * exists change nothing.
     */
    private var bindingData: FragmentContentsListBinding? = null
    /**
     * Built in onViewCreated together with contentsImageListAdapter; only the adapter matching
     * listType is attached at a time.
     */
    private var contentsLargeListAdapter: ContentsLargeListAdapter? = null

    private var contentsImageListAdapter: ContentsImageListAdapter? = null

    /**
     * Receives refresh, end-of-list paging and touch events from both list modes.
     */
    private var contentsListFragmentListener: ContentsListFragmentListener? = null  // 상위로 전달 이벤트처리

    /**
     * Receives the channel menu clicks that the grid header forwards through this fragment.
     */
    private var contentsListFragmentChannelMenuListener: ContentsListFragmentChannelMenuListener? = null

    /**
     * Read by the grid span lookup, the empty-view check, the subscribe button and onResume;
     * initializeHeader replaces it.
     */
    var channelUserID: String? = null

    /**
     * Stays LtNone until the first addList, so that first call always sets up a layout.
     */
    private var listType = ListType.LtNone

    /**
     * Counts the rows of whichever adapter is attached, so in channel grid mode the header rows
     * are included; it is 0 before any addList.
     */
    val listCount: Int
        get() = if (bindingData?.trvContents?.adapter == null) 0 else bindingData?.trvContents?.adapter?.itemCount ?: 0

    /**
     * Implemented by the parent screen so it can load more items, refresh, and follow the drag
     * gestures on the list.
     */
    interface ContentsListFragmentListener {
        fun onScrollLastPosition()
        fun onRefresh()
        fun onTouchStart()
        fun onTouchMove(trvContents: TouchRecyclerView?, moveY: Float)
        fun onTouchEnd(trvContents: TouchRecyclerView?)
    }

    interface ContentsListFragmentChannelMenuListener {
        fun onContentsListClick()
        fun onPointClick()
        fun onBookmarkClick()
        fun onHistoryContentsListClick()
    }

    /**
     * LtNone means no layout has been set yet; addList only ever passes LtSmall or LtLarge
     * through.
     */
    enum class ListType {
        LtNone,
        LtSmall,
        LtLarge,
    }

    /**
     * Runs after the property declarations above it, so their null initializers don't overwrite
     * these assignments.
     */
    init {
        this.channelUserID = channelUserID
        contentsListFragmentListener = listener
        contentsListFragmentChannelMenuListener = channelMenuListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        bindingData = DataBindingUtil.inflate(inflater, R.layout.fragment_contents_list, container, false)
        return bindingData?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pull distance is in pixels. The swipe only asks the parent to refresh, and
        // hideRefreshingIcon must later clear the spinner.
        bindingData?.srlParent?.setDistanceToTriggerSync(200)
        lifecycleActivity?.let {
            bindingData?.srlParent?.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(it, R.color.main_theme_red))
            bindingData?.srlParent?.setColorSchemeColors(ContextCompat.getColor(it, R.color.white))
        }
        bindingData?.srlParent?.setOnRefreshListener {
            contentsListFragmentListener?.onRefresh()
        }

        // Item changes must not alter the RecyclerView's own size, since setHasFixedSize lets it
        // skip re-measuring itself.
        bindingData?.trvContents?.setHasFixedSize(true)

        // When a fling or drag settles while the view is on screen, auto-play is tried for the
        // first mostly visible item.
        bindingData?.trvContents?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if(view.isShown) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) // 스크롤이 멈춤
                        this@ContentsListFragment.playAutoVideo()
                }
            }
        })

        // The !! needs an attached activity at this point. The callbacks below mirror the
        // fragment's own handlers for the grid adapter.
        contentsLargeListAdapter = ContentsLargeListAdapter(lifecycleActivity!!,
                object : ContentsLargeListAdapterListener {
                    override fun onScrollLastPosition(isLastItem: Boolean) {
                        if (isLastItem)
                            bindingData?.pbContentsLoading?.visibility = View.VISIBLE
                        contentsListFragmentListener?.onScrollLastPosition()
                    }

                    // Only normal files open the detail screen; the given position is passed
                    // through unchanged.
                    override fun onContentsItemClick(contentsListInfo: ContentsListInfo, currentPosition: Long) {
                        if (contentsListInfo.isNormalFile())
                            showMainActivityForContents(contentsListInfo, currentPosition, false)
                    }

                    override fun onUserProfileClick(userID: String?) {
                        if (userID == null)
                            return

                        showMainActivityForChannel(userID)
                    }
                })

        // This fragment serves as the item, channel-info and channel-menu listener all at once.
        // spanCount is already set because property initializers run during construction, before
        // onViewCreated.
        contentsImageListAdapter = ContentsImageListAdapter(lifecycleActivity!!, spanCount, channelUserID, activitySwitchingListener, this, this, this)
        // Stable ids are set before the adapter is attached in setSmallList, as RecyclerView
        // requires.
        contentsImageListAdapter?.setHasStableIds(true)

        // The parent gets the RecyclerView along with each move so it can react to the drag
        // distance.
        bindingData?.trvContents?.setOnTouchMoveListener(object : TouchRecyclerView.OnTouchMoveListener {
            override fun onTouchStart() {
                contentsListFragmentListener?.onTouchStart()
            }

            override fun onTouchMove(moveY: Float) {
                contentsListFragmentListener?.onTouchMove(bindingData?.trvContents, moveY)
            }

            override fun onTouchEnd() {
                contentsListFragmentListener?.onTouchEnd(bindingData?.trvContents)
            }
        })
    }

    // 첫 번째 항목이 위로 일부 가려진 경우 다음 항목 위치를 사용함
    private fun getFirstVisibleItemPosition(): Int? {
        // Null when no LinearLayoutManager is set; GridLayoutManager extends it, so both modes
        // give a position.
        var firstVisibleItemPosition : Int? = (bindingData?.trvContents?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
        val header = bindingData?.trvContents?.getChildAt(0)
        if(header != null) {
            val headerMeasuredHeight = header.measuredHeight
            val headerBottom = header.top + headerMeasuredHeight
            // The condition holds exactly when the first child's top is above the list's top edge.
            // For example, height 300 and top -120 give bottom 180 < 300, so the next position is
            // used. If there is no second child, the original position is kept.
            if(headerBottom < headerMeasuredHeight) {
                val firstItem = bindingData?.trvContents?.getChildAt(1)
                if(firstItem != null)
                    firstVisibleItemPosition = (firstVisibleItemPosition ?: 0) + 1
            }
        }

        return firstVisibleItemPosition
    }

    /**
     * Gets the row by layout position and plays it only in large mode. An explicit index skips the
     * visibility adjustment, and -1 finds no holder, so nothing plays.
     */
    fun playAutoVideo(itemViewIdx: Int? = null){
        // A missing context falls back to true, so only a stored false value disables auto-play.
        if (!(context?.getSharedPreferences(context?.getString(R.string.pref_config), Context.MODE_PRIVATE)?.getBoolean(context?.getString(R.string.pref_config_auto_play), true) ?: true)) return
        // No auto-play while the contents detail screen is shown.
        if(VideoViewReference.instance.isShowContentsDetail) return
        val index = itemViewIdx ?: getFirstVisibleItemPosition() ?: -1
        val itemViewHolder = bindingData?.trvContents?.findViewHolderForLayoutPosition(index)
        if(bindingData?.trvContents?.adapter is ContentsLargeListAdapter && itemViewHolder is ContentsLargeListAdapter.ViewHolder)
            contentsLargeListAdapter?.playAutoVideoPlayer(itemViewHolder, index)
    }

    /**
     * Loads the full detail for the item, then opens the upload screen with it for editing. A
     * failed request or an exception in the callback shows the same error dialog.
     */
    private fun modifyContents(contentsListInfo: ContentsListInfo) {
        val requestInfo =   ContentsRequest.RequestContentsDetailInfo()
        requestInfo.mAssetID = contentsListInfo.assetID
        requestInfo.mMaterialID = contentsListInfo.materialID
        ContentsRequest.executeDetail(requestInfo) { contentsDetailInfo, isSuccess ->
            try {
                if (!isSuccess) {
                    lifecycleActivity?.let { CommonMessageDialog(it, getString(R.string.error_request_contents_detail)).showMessage() }
                    return@executeDetail
                }

                showContentsUploadActivity(contentsDetailInfo)
            } catch (ex: Exception) {
                lifecycleActivity?.let { CommonMessageDialog(it, getString(R.string.error_request_contents_detail)).showMessage() }
            }
        }
    }

    // 대형 목록 설정
    private fun setLargeList() {
        // The mode is recorded first so later addList calls skip this setup.
        listType = ListType.LtLarge

        // Stops any playing video before the adapter swap detaches its view holders.
        contentsLargeListAdapter?.stopAutoVideoPlayer()

        // Removes the spacing and sticky header decorations that grid mode added; the large list
        // uses none.
        bindingData?.trvContents?.let { while (it.itemDecorationCount > 0) it.removeItemDecorationAt(0) }
        bindingData?.trvContents?.adapter = contentsLargeListAdapter

        // 세로형 목록
        bindingData?.trvContents?.layoutManager = TouchLinearLayoutManager(lifecycleActivity, GridLayoutManager.VERTICAL, false)
    }

    /**
     * Shared by the grid layout manager, the span lookup, the spacing decoration and the grid
     * adapter, so the column count stays the same in all four.
     */
    private val spanCount = 2

    // 소형 목록 설정
    private fun setSmallList() {
        listType = ListType.LtSmall

        // 가로, 세로 그리드형
        lifecycleActivity?.let {
            // Without an activity the previous layout manager stays, and the span lookup below is
            // set only if that one is a GridLayoutManager.
            bindingData?.trvContents?.layoutManager = TouchGridLayoutManager(it, spanCount)
        }

        (bindingData?.trvContents?.layoutManager as? GridLayoutManager)?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (channelUserID != null && contentsImageListAdapter?.getItemViewType(position) != contentsImageListAdapter?.viewTypeContents){
                    val layoutManager = bindingData?.trvContents?.layoutManager
                    if(layoutManager is GridLayoutManager)
                        return layoutManager.spanCount
                }
                return 1
            }
        }

        // item decorator: the ones of an earlier switch are removed first
        bindingData?.trvContents?.let { while (it.itemDecorationCount > 0) it.removeItemDecorationAt(0) }
        // Both gaps are converted from dp to pixels; at density 3 they become 6 and 48 px.
        val mDetailSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics).toInt()
        val mTopSpacging = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        val itemDecoration = DecorationListVertical(mDetailSpacing, mTopSpacging, spanCount)
        bindingData?.trvContents?.addItemDecoration(itemDecoration)

        // Leaving large mode must stop its player, since that adapter is about to be detached.
        contentsLargeListAdapter?.stopAutoVideoPlayer()

        bindingData?.trvContents?.adapter = contentsImageListAdapter

        bindingData?.trvContents?.let {
            // Added after the old decorations were cleared, so each switch leaves exactly one
            // spacing and one sticky header decoration.
            bindingData?.trvContents?.addItemDecoration(StickHeaderItemDecoration(it, contentsImageListAdapter as StickHeaderItemDecoration.StickyHeaderInterface))
        }
    }

    // history 정보 추가
    fun addList(userHistoryInfoList: List<UserHistoryInfo>, listType: ListType) {
        val contentsList = java.util.ArrayList<ContentsListInfo>()
        for (historyInfo in userHistoryInfoList) {
            val contentsListInfo = ContentsListInfo()
            contentsListInfo.loadFromHistoryInfo(historyInfo)
            contentsList.add(contentsListInfo)
        }

        addList(contentsList, listType, MenuType.FAVORITES)
    }

    // 컨텐츠 정보 추가
    fun addList(contentsList: List<ContentsListInfo>, listType: ListType, menuType: MenuType) {
        if (listType == ListType.LtSmall) { // 소형 목록
            if (this.listType != ListType.LtSmall)
                setSmallList()

            contentsImageListAdapter?.addList(contentsList, menuType)
        } else { // 대형 목록
            if (this.listType != ListType.LtLarge)
                setLargeList()

            contentsLargeListAdapter?.addList(contentsList)
        }

        val adapter = bindingData?.trvContents?.adapter
        // The empty view shows when nothing is listed, or when a channel grid holds only header
        // rows; for example, headerCount 2 and itemCount 2 counts as empty.
        if (adapter != null && (adapter.itemCount <= 0 || (this.channelUserID != null && adapter is ContentsImageListAdapter && adapter.itemCount <= adapter.headerCount)))
            bindingData?.llNoSearch?.visibility = View.VISIBLE
        else
            bindingData?.llNoSearch?.visibility = View.GONE

        // Both progress bars are hidden because new data has arrived.
        bindingData?.pbContentsInitialize?.visibility = View.GONE
        bindingData?.pbContentsLoading?.visibility = View.GONE
    }

    /**
     * The text is parsed as HTML and underlined, and a tap runs the callback; a null callback
     * makes the tap do nothing.
     */
    fun showNoSearchMenuText(menuText: String, callBack: (() -> Unit)?) {
        bindingData?.tvNoSearchMenu?.let {textView ->
            textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            textView.text = HtmlCompat.fromHtml(menuText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            textView.visibility = View.VISIBLE
            textView.setOnClickListener { callBack?.invoke() }
        }
    }

    fun hideNoSearchView() {
        bindingData?.llNoSearch?.visibility = View.GONE
    }

    /**
     * Called by the parent when a refresh or load finishes, since this fragment never clears the
     * spinner by itself.
     */
    fun hideRefreshingIcon() {
        bindingData?.srlParent?.let {
            it.isRefreshing = false
        }
        bindingData?.pbContentsInitialize?.visibility = View.GONE
        bindingData?.pbContentsLoading?.visibility = View.GONE
    }

    /**
     * Besides the adapter header, the new ID changes span sizing, the empty check and subscribe
     * mode from now on.
     */
    fun initializeHeader(userID: String) {
        channelUserID = userID
        contentsImageListAdapter?.initializeHeader(userID)
    }

    fun setHeaderMenuEnable(key: String) {
        contentsImageListAdapter?.setHeaderMenuEnable(key)
    }

    /**
     * Clears both adapters whatever the current mode; the empty view and progress bars are left as
     * they are.
     */
    fun clearList() {
        contentsLargeListAdapter?.clearContentsList()
        contentsImageListAdapter?.clearContentsList()
    }

    /**
     * The adapter returns the remaining count. LtNone or a missing adapter counts as 0, which
     * shows the empty view.
     */
    private fun deleteList(listIndex: Int) {
        val itemCount = when (listType) {
            ListType.LtSmall -> contentsImageListAdapter?.deleteList(listIndex)
            ListType.LtLarge -> contentsLargeListAdapter?.deleteList(listIndex)
            else -> 0
        } ?: 0

        if(itemCount <= 0)
            bindingData?.llNoSearch?.visibility = View.VISIBLE
        else
            bindingData?.llNoSearch?.visibility = View.GONE
    }

    fun showInitializeProgress() {
        bindingData?.pbContentsInitialize?.visibility = View.VISIBLE
    }

    /**
     * Refreshes the channel header's user info and resumes auto-play for the visible item.
     */
    override fun onResume() {
        super.onResume()

        contentsImageListAdapter?.channelInfoViewHolder?.requestUserInfo(channelUserID)
        playAutoVideo()
    }

    override fun onPause() {
        super.onPause()

        // Stops playback while the fragment isn't in the foreground.
        contentsLargeListAdapter?.stopAutoVideoPlayer()
    }

    /**
     * Called by the grid adapter when it reaches the end. The loading bar shows only for the last
     * item, but the parent is always asked for more.
     */
    override fun onScrollLastPosition(isLastItem: Boolean) {
        if (isLastItem)
            bindingData?.pbContentsLoading?.visibility = View.VISIBLE
        contentsListFragmentListener?.onScrollLastPosition()
    }

    /**
     * Grid items always open at position 0L.
     */
    override fun onContentsItemClick(contentsListInfo: ContentsListInfo) {
        if (contentsListInfo.isNormalFile())
            showMainActivityForContents(contentsListInfo, 0L, false)
    }

    override fun onContentsModifyClick(contentsListInfo: ContentsListInfo) {
        modifyContents(contentsListInfo)
    }

    /**
     * Delete request. Only crew users remove the row locally with a completed message; other users
     * just get a requested message and the list is unchanged.
     */
    override fun onContentsDeleteClick(contentsListInfo: ContentsListInfo, listIndex: Int) {
        val deleteContentsRequestInfo = DeleteContentsRequest.DeleteContentsRequestInfo()
        deleteContentsRequestInfo.mIsCrewContents = MyInfo.getInstance().getLoginUserInfo().isCrew
        deleteContentsRequestInfo.mAssetID = contentsListInfo.assetID
        deleteContentsRequestInfo.mMaterialID = contentsListInfo.materialID
        deleteContentsRequestInfo.mUserID = contentsListInfo.userID
        deleteContentsRequestInfo.mRequestTitle = contentsListInfo.getTitle()

        DeleteContentsRequest.execute(deleteContentsRequestInfo) { resultInfo ->
            if (resultInfo) {
                if (MyInfo.getInstance().getLoginUserInfo().isCrew) {
                    deleteList(listIndex)

                    lifecycleActivity?.let { CommonMessageDialog(it, getString(R.string.complete_delete)).showMessage() }
                } else
                    lifecycleActivity?.let { CommonMessageDialog(it, getString(R.string.complete_request_delete)).showMessage() }
            } else
                lifecycleActivity?.let { CommonMessageDialog(it, getString(R.string.error_request)).showMessage() }
        }
    }

    /**
     * Asks for a reason in an input dialog and posts it as a board entry. Without an activity
     * nothing happens.
     */
    override fun onContentsProtestClick(contentsListInfo: ContentsListInfo) {
        val activity = lifecycleActivity ?: return

        CommonMessageDialog(activity, getString(R.string.protest_info), getString(R.string.protest_reason), getString(R.string.protest), null, getString(R.string.menu_cancel), object : CommonMessageInputDialogListener {
            override fun onOkButtonClick(inputText: String) {
                var inputText = inputText
                // An empty reason shows a prompt and sends no request; the input dialog's own
                // closing isn't handled here.
                if (inputText == "") {
                    CommonMessageDialog(activity, getString(R.string.protest_reason_input), null).showMessage()
                    return
                }

                val insertBoardRequestInfo = InsertBoardRequestInfo()
                insertBoardRequestInfo.mAssetID = contentsListInfo.assetID
                insertBoardRequestInfo.mMaterialID = contentsListInfo.materialID
                insertBoardRequestInfo.mUserID = MyInfo.getInstance().getLoginUserInfo().getmUserID()
                insertBoardRequestInfo.mContents = inputText

                InsertBoardRequest.execute(insertBoardRequestInfo) { resultInfo ->
                    if (resultInfo) {
                        // The variable is reused only to hold the completion message for the
                        // dialog.
                        inputText = activity.getString(R.string.complete_protest)

                        CommonMessageDialog(activity, inputText).showMessage()
                    } else
                        CommonMessageDialog(activity, activity.getString(R.string.error_request)).showMessage()
                }
            }

            override fun onCancelButtonClick() {}
        }).showMessage()
    }

    /**
     * Deletes the history entry by uniqueID and removes the row only on success. Failures and
     * exceptions both show the generic error.
     */
    override fun onDeleteFavoritesList(contentsListInfo: ContentsListInfo, listIndex: Int) {
        val deleteUserHistoryInfo = DeleteUserHistoryInfo()
        deleteUserHistoryInfo.initialize(null, contentsListInfo.uniqueID, true)

        UserHistoryRequest.executeDeleteUserHistory(deleteUserHistoryInfo) { isSuccess ->
            try {
                if (isSuccess)
                    deleteList(listIndex)
                else
                    lifecycleActivity?.let { CommonMessageDialog(it, getString(R.string.error_request)).showMessage() }
            } catch (ex: Exception) {
                lifecycleActivity?.let { CommonMessageDialog(it, getString(R.string.error_request)).showMessage() }
            }
        }
    }

    override fun onConfigButtonClick() {
        showConfigActivity(null)
    }

    override fun onNotificationButtonCLick() {
        showMainActivityForNotificationList()
    }

    /**
     * Visitors get the join dialog and uncertified users the certification dialog. Otherwise the
     * owner's own channel opens in my-list mode, and any other channel in user-list mode.
     */
    override fun onSubscribeButtonClick() {
        if (MyInfo.getInstance().isVisit()) { // 방문자
            CommonMessageDialog.showJoinDialog(lifecycleActivity, activitySwitchingListener, false)
        } else {
            // 본인 인증을 하지 않은 사용자
            if (!MyInfo.getInstance().loginUserInfo.isCertification)
                CommonMessageDialog.showCertificationDialog(lifecycleActivity, activitySwitchingListener, false)
            else {
                // 모드 설정
                val subscribeMode = if (!MyInfo.getInstance().isVisit() && MyInfo.getInstance().loginUserInfo.getmUserID() == channelUserID)
                                        SubscribeMode.SM_MY_LIST
                                    else
                                        SubscribeMode.SM_USER_LIST
                // With no channel ID the method returns without opening anything.
                showMainActivityForSubscribeList(channelUserID ?: return, subscribeMode, false)
            }
        }
    }

    /**
     * Same visitor and certification gates as subscribe. Tapping your own nickname opens the
     * message screen with no recipient.
     */
    override fun onMessageButtonClick(nickName: String?) {
        if (MyInfo.getInstance().isVisit()) // 방문자
            CommonMessageDialog.showJoinDialog(lifecycleActivity, activitySwitchingListener, false)
        else {
            // 본인 인증을 하지 않은 사용자
            if (!MyInfo.getInstance().loginUserInfo.isCertification)
                CommonMessageDialog.showCertificationDialog(lifecycleActivity, activitySwitchingListener, false)
            else {
                // 본인의 닉네임일 경우
                if (!MyInfo.getInstance().isVisit() && MyInfo.getInstance().loginUserInfo.getmNickName() == nickName)
                    showMessageActivity(null)
                else
                    showMessageActivity(nickName)
            }
        }
    }

    /**
     * Pushes the empty view and the initial progress bar down by half the combined header height,
     * so they sit below the header. For example, 400 + 120 gives a 260 px margin. Rows not laid
     * out yet count as 0.
     */
    override fun onLoadChannelInfo() {
        val viewHolder = contentsImageListAdapter?.channelInfoViewHolder
        val infoHeight = viewHolder?.itemView?.height ?: 0
        val contentsMenuHeight = contentsImageListAdapter?.headerMenuViewHolder?.itemView?.height ?: 0
        val topMargin = (infoHeight + contentsMenuHeight) / 2

        var layoutParams = bindingData?.llNoSearch?.layoutParams as? FrameLayout.LayoutParams
        // A parent that isn't a FrameLayout gives null params, and setting null back leaves the
        // view's params unchanged.
        if (layoutParams != null) layoutParams.topMargin = topMargin
        bindingData?.llNoSearch?.layoutParams = layoutParams

        layoutParams = bindingData?.pbContentsInitialize?.layoutParams as? FrameLayout.LayoutParams
        if (layoutParams != null) layoutParams.topMargin = topMargin
        bindingData?.pbContentsInitialize?.layoutParams = layoutParams
    }

    /**
     * The four channel menu clicks below only pass through to the channel menu listener.
     */
    override fun onContentsListClick() {
        contentsListFragmentChannelMenuListener?.onContentsListClick()
    }

    override fun onPointClick() {
        contentsListFragmentChannelMenuListener?.onPointClick()
    }

    override fun onBookmarkClick() {
        contentsListFragmentChannelMenuListener?.onBookmarkClick()
    }

    override fun onHistoryContentsListClick() {
        contentsListFragmentChannelMenuListener?.onHistoryContentsListClick()
    }
}
