/*
 * Shows one user's page: a tab menu switches between a paged contents list, a GPS point map and,
 * only when the page belongs to the logged-in user and isMyInfo's visit flag is off, bookmark and
 * history lists. onCreateView builds or reuses the child list fragment and finds the map fragment.
 * onViewCreated reads the "USER_ID" argument and initialize rebuilds the menu and loads the first
 * contents page. Each list request cancels both pending tasks, saves its parameters in fields, and
 * appends parsed results to ContentsListFragment from the task callback. Reaching the list's end
 * repeats the last request for the next page, and refresh forces initialize to run again.
 */
package kr.co.velvavo.catchmetv.fragment.parent

import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.adapter.ContentsImageListAdapter
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask
import kr.co.velvavo.catchmetv.asynctask.UserHistoryRequest
import kr.co.velvavo.catchmetv.asynctask.userService.ContentsLikeRequest
import kr.co.velvavo.catchmetv.common.CommonFilePath
import kr.co.velvavo.catchmetv.common.CommonLibFragment
import kr.co.velvavo.catchmetv.common.CommonXmlLib
import kr.co.velvavo.catchmetv.component.HorizontalTextMenu
import kr.co.velvavo.catchmetv.component.TouchRecyclerView
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.UserHistoryInfo
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.fragment.BaseParentFragment
import kr.co.velvavo.catchmetv.fragment.contents.ContentsListFragment
import kr.co.velvavo.catchmetv.fragment.gps.GPSPointMapFragment
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog
import kr.co.velvavo.catchmetv.request.CommonRequest

class ParentFragmentUser : BaseParentFragment(), ContentsListFragment.ContentsListFragmentListener, ContentsListFragment.ContentsListFragmentChannelMenuListener {

    /**
     * The user whose page is shown; initialize compares against it to skip reloading the same
     * user, and every contents request sends it as the search value.
     */
    var mUserID: String? = null

    private var mFlContentsList: FrameLayout? = null
    private var mContentsListFragment: ContentsListFragment? = null
    /**
     * At most one of this and the history task is left uncancelled, because each request cancels
     * both before starting its own.
     */
    private var mContentsListRequestTask: HttpRequestTask? = null
    private var mContentsHistoryListRequestTask: HttpRequestTask? = null

    private var mLlPointMap: LinearLayout? = null
    private var mGPSPointMapFragment: GPSPointMapFragment? = null

    /**
     * These four fields hold the arguments of the last requestContentsList call so
     * onScrollLastPosition can repeat it for the next page.
     */
    private var mServerURI: String? = null
    private var mSearchUserKey: String? = null
    private var mIsShowProcessingFiles: Boolean = false
    private var mMenuType: ContentsImageListAdapter.MenuType? = null
    /**
     * Chooses which request onScrollLastPosition repeats; requestHistoryList sets it true and
     * requestContentsList sets it false.
     */
    private var mIsHistoryList: Boolean = false

    private var mMyPageMenu: HorizontalTextMenu? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.parent_fragment_user, container, false)
        // This runs before onViewCreated reads the argument, so mUserID may still be null when the
        // list fragment is built.
        initializeWidget(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no "USER_ID" argument nothing is loaded until initialize is called directly.
        arguments?.getString("USER_ID")?.let {
            initialize(it)
        }
    }

    fun initialize(userID: String?) {
        // Calling again with the same ID does nothing, e.g. initialize("a") twice loads once;
        // onRefresh clears mUserID to get past this check.
        if (mUserID == null || mUserID != userID) {
            mUserID = userID
            initializeMyPageMenu()
            // Clears the previous user's points so the map does not mix two users.
            mGPSPointMapFragment?.removeClearItemsAll()
            showMyContentsList()
        }
    }

    private fun initializeWidget(root: View) {

        mMyPageMenu = root.findViewById(R.id.htm_user)

        //컨텐츠 프레그먼트
        mFlContentsList = root.findViewById(R.id.fl_contents_fragment_container)


        // The fragment is kept across view recreation and only re-attached to the container; if
        // mUserID is null it is created with the logged-in user's ID.
        if (mContentsListFragment == null) {
            mContentsListFragment =
                mUserID?.let {
                    ContentsListFragment(it, this, this)
                } ?: ContentsListFragment(MyInfo.getInstance().loginUserInfo.getmUserID(), this, this)
        }
        CommonLibFragment.replaceFragment(
            childFragmentManager,
            R.id.fl_contents_fragment_container,
            mContentsListFragment!!
        )

        //맵
        mLlPointMap = root.findViewById(R.id.ll_point_map)
        // The map fragment is declared in the layout, so it is looked up rather than created; the
        // nullable cast yields null if it is absent.
        mGPSPointMapFragment =
            childFragmentManager.findFragmentById(R.id.fragment_point_map) as GPSPointMapFragment?
    }

    private fun initializeMyPageMenu() {
        // Cleared first so that re-initializing for another user does not append a second set of
        // items.
        mMyPageMenu?.clearMenuItems()

        mMyPageMenu?.addMenuItem(
            ContentsImageListAdapter.MyUserMenu.MUMContents.name, ContentsImageListAdapter.MyUserMenu.MUMContents.value, true
        ) {
            showMyContentsList()
        }

        mMyPageMenu?.addMenuItem(
            ContentsImageListAdapter.MyUserMenu.MUMPoint.name, ContentsImageListAdapter.MyUserMenu.MUMPoint.value, false
        ) {
            showGPSPointMap()
        }

        // Bookmark and history menus only for the logged-in user's own page
        if (MyInfo.getInstance().isVisit.not() && MyInfo.getInstance().loginUserInfo.getmUserID() == mUserID) {

            mMyPageMenu?.addMenuItem(
                ContentsImageListAdapter.MyUserMenu.MUMBookmark.name, ContentsImageListAdapter.MyUserMenu.MUMBookmark.value, false
            ) {
                showBookmarkList()
            }

            mMyPageMenu?.addMenuItem(
                ContentsImageListAdapter.MyUserMenu.MUMHistory.name, ContentsImageListAdapter.MyUserMenu.MUMHistory.value, false
            ) {
                showHistoryList()
            }
        }
    }

    private fun showMyContentsList() {
        mFlContentsList?.visibility = View.VISIBLE
        mLlPointMap?.visibility = View.GONE

        val menu = ContentsImageListAdapter.MyUserMenu.MUMContents
        val fullPath = CommonFilePath.getInstance().getContentsListURI()
        mContentsListFragment?.showInitializeProgress()
        mContentsListFragment?.clearList()
        // Own contents are requested with the user ID under "reg_user_id", with in_service_yn sent
        // as "N" and the CONTENTS menu type.
        requestContentsList(
            fullPath,
            "reg_user_id",
            true,
            true,
            ContentsImageListAdapter.MenuType.CONTENTS
        )

        // The header is only initialized when a user ID is known.
        mUserID?.let {
            mContentsListFragment?.initializeHeader(it)
        }
        mContentsListFragment?.setHeaderMenuEnable(menu.name)
    }

    private fun showGPSPointMap() {
        mFlContentsList?.visibility = View.GONE
        mLlPointMap?.visibility = View.VISIBLE
        // No list request is made here; the map loads the user's points itself.
        mGPSPointMapFragment?.initializeUserPoint(mUserID)

        val menu = ContentsImageListAdapter.MyUserMenu.MUMPoint
        mMyPageMenu?.setMenuEnable(menu.name)
        mContentsListFragment?.setHeaderMenuEnable(menu.name)
    }

    private fun showBookmarkList() {
        mFlContentsList?.visibility = View.VISIBLE
        mLlPointMap?.visibility = View.GONE

        val menu = ContentsImageListAdapter.MyUserMenu.MUMBookmark
        val fullPath = CommonFilePath.getInstance().likeContentsListURI
        mContentsListFragment?.showInitializeProgress()
        mContentsListFragment?.clearList()
        // Bookmarks send the user ID under "user_id", with in_service_yn "Y" and MenuType.NONE.
        requestContentsList(
            fullPath,
            "user_id",
            false,
            true,
            ContentsImageListAdapter.MenuType.NONE
        )

        mContentsListFragment?.setHeaderMenuEnable(menu.name)
    }

    private fun showHistoryList() {
        mFlContentsList?.visibility = View.VISIBLE
        mLlPointMap?.visibility = View.GONE

        val menu = ContentsImageListAdapter.MyUserMenu.MUMHistory

        mContentsListFragment?.showInitializeProgress()
        mContentsListFragment?.clearList()
        // History uses its own request and always queries the logged-in user, not mUserID.
        requestHistoryList()


        mContentsListFragment?.setHeaderMenuEnable(menu.name)
    }

    private fun requestHistoryList() {

        mContentsListFragment?.hideNoSearchView()

        // Cancelling both tasks keeps a late response from an earlier tab from appending to the
        // newly cleared list.
        mContentsListRequestTask?.cancel(true)
        mContentsHistoryListRequestTask?.cancel(true)
        mIsHistoryList = true
        val selectUserHistoryInfo = UserHistoryRequest.SelectUserHistoryInfo()
        // Page number is listCount / 50 + 1 with 50 items per page: 0 items gives page 1, 50 gives
        // page 2, 73 gives page 2.
        selectUserHistoryInfo.initialize(
            ((mContentsListFragment?.listCount ?: 0) / 50) + 1,
            50,
            userID = MyInfo.getInstance().loginUserInfo.getmUserID(),
            isVideo = true
        )
        mContentsHistoryListRequestTask = UserHistoryRequest.executeSelectUserHistory(
            selectUserHistoryInfo = selectUserHistoryInfo) { hasError, isSuccess, body, message ->
            try {
                // Returning here still runs the finally block, so the refresh icon is hidden on
                // failure too.
                if (isSuccess.not() || hasError) {
                    activity?.let {
                        val err = getString(R.string.error_init_list)
                        CommonMessageDialog(context = it, message = err).showMessage()
                    }
                    return@executeSelectUserHistory
                }

                val contentsHistoryList = ArrayList<UserHistoryInfo>()
                val rootNode = CommonXmlLib.getXmlRootNodeFromString(body)
                val total = CommonXmlLib.getElementsTextContentByInteger(rootNode, "total")
                // Each "uhis" element becomes one UserHistoryInfo that also receives the total
                // count; with none, an empty list is still passed to addList.
                val itemList = rootNode.getElementsByTagName("uhis")
                val itemListLength = itemList.length
                if (itemListLength > 0) {
                    for (i in 0 until itemListLength) {
                        val contentsListInfo = UserHistoryInfo()
                        contentsListInfo.loadFromXml(itemList.item(i),total)
                        contentsHistoryList.add(contentsListInfo)
                    }
                }
                mContentsListFragment?.addList(
                    userHistoryInfoList = contentsHistoryList,
                    listType = ContentsListFragment.ListType.LtSmall
                )
            } catch (e: Exception) {
                // Any parse or list error ends in the same message dialog as a failed request.
                activity?.let {
                    val err = getString(R.string.error_init_list)
                    CommonMessageDialog(context = it, message = err).showMessage()
                }
            } finally {
                mContentsListFragment?.hideRefreshingIcon()
            }
        }
    }


    private fun requestContentsList(
        serverURI: String?,
        searchUserKey: String?,
        isShowProcessingFiles: Boolean,
        isInitialize: Boolean,
        menuType: ContentsImageListAdapter.MenuType?
    ) {
        mContentsListFragment?.hideNoSearchView()

        // Saved before sending so a later page load repeats the same URI, key, flag and menu type.
        mIsShowProcessingFiles = isShowProcessingFiles
        mMenuType = menuType
        mServerURI = serverURI
        mSearchUserKey = searchUserKey
        mIsHistoryList = false
        mContentsHistoryListRequestTask?.cancel(true)
        mContentsListRequestTask?.cancel(true)

        val contentMap = LinkedHashMap<String, String>()
        // An initial load always asks for page 1; a paging load derives the page from the current
        // count, and 1 if the fragment is null.
        val pg = if (isInitialize) {
            1
        } else {
            mContentsListFragment?.listCount?.let { listCount ->
                val pg = (listCount / 50) + 1
                pg
            } ?: 1
        }
        contentMap["pg"] = pg.toString()
        contentMap["size"] = "50"
        // Needs both searchUserKey and mUserID to be non-null, otherwise a NullPointerException is
        // thrown before any task is created.
        contentMap[searchUserKey!!] = mUserID!!
        contentMap["asset_tp"] = "V"
        contentMap["order"] = "reg_time"
        contentMap["poi_yn"] = "Y"
        contentMap["use_yn"] = "Y"
        if (mIsShowProcessingFiles) {
            contentMap["in_service_yn"] = "N"
        } else {
            contentMap["in_service_yn"] = "Y"
        }
        // The bookmark like type is sent on every contents request, including the user's own
        // contents.
        val likeTp = ContentsLikeRequest.TypeLike.tlBookMark.value
        contentMap["like_tp"] = likeTp
        val body = CommonRequest.getRequestBodyToXML("Material", contentMap)
        mContentsListRequestTask = HttpRequestTask(serverURI = serverURI, body = body) { hasError, isSuccess, body, message ->
            try {
                if (isSuccess.not() || hasError) {
                    activity?.let {
                        val err = getString(R.string.error_init_list)
                        CommonMessageDialog(context = it, message = err).showMessage()
                    }
                    return@HttpRequestTask
                }

                // A null menuType makes the !! below throw inside the try, which leads to the
                // error dialog.
                val list = DataManager.getInstance().createContentsList(body)
                mContentsListFragment?.addList(
                    contentsList = list,
                    listType = ContentsListFragment.ListType.LtSmall,
                    menuType = menuType!!
                )
            } catch (e: Exception) {
                activity?.let {
                    val err = getString(R.string.error_init_list)
                    CommonMessageDialog(context = it, message = err).showMessage()
                }
            } finally {
                mContentsListFragment?.hideRefreshingIcon()
            }
        }
        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // queuing behind them on the serial executor.
        mContentsListRequestTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    override fun onTouchStart() {
        baseParentFragmentListener?.onTouchStart()
    }

    override fun onTouchMove(recyclerView: TouchRecyclerView?, moveY: Float) {
        // Touch events are forwarded to the parent listener, which expects a non-null view, so a
        // null one throws.
        baseParentFragmentListener?.onTouchMove(recyclerView!!, moveY, null)
    }

    override fun onTouchEnd(view: TouchRecyclerView?) {
        baseParentFragmentListener?.onTouchEnd(view!!, null)
    }

    override fun onScrollLastPosition() {
        // Loads the next page of the list currently shown. Contents and bookmarks reuse the
        // parameters saved by the last requestContentsList call.
        if (mIsHistoryList) {
            requestHistoryList()
        } else {
            requestContentsList(mServerURI, mSearchUserKey, mIsShowProcessingFiles, false, mMenuType)
        }
    }

    override fun onRefresh() {
        val userID = mUserID
        // With no user yet there is nothing to reload, so only the spinner is stopped.
        if (userID == null) {
            mContentsListFragment?.hideRefreshingIcon()
            return
        }
        // Clearing the ID makes initialize treat the same user as new and reload menu, map and
        // contents.
        mUserID = null
        initialize(userID)
    }

    /**
     * The list header's own menu calls these to switch tabs the same way as the top menu.
     */
    override fun onContentsListClick() {
        showMyContentsList()
    }

    override fun onPointClick() {
        showGPSPointMap()
    }

    override fun onBookmarkClick() {
        showBookmarkList()
    }

    override fun onHistoryContentsListClick() {
        showHistoryList()
    }
}
