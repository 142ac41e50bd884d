/*
 * Shows a paged list of the users a given user follows, or of that user's followers, inside a
 * pull-to-refresh list, and lets the viewer open a user's channel, follow or unfollow them, or
 * tick several users for selection. Pages are fetched with ListFollowUserRequest, 50 rows at a
 * time, and appended to the inner adapter. Binding a row near the end of the loaded rows asks for
 * the next page, using the user ID and list kind kept from the last request. mIsRequestingList is
 * set before each fetch and cleared when its callback finishes. Row layout and click behaviour
 * follow the SubscribeMode given to setSelectMode.
 */
package kr.co.velvavo.catchmetv.fragment.community

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.adapter.ViewHolderClass
import kr.co.velvavo.catchmetv.asynctask.userService.FollowingUserRequest
import kr.co.velvavo.catchmetv.asynctask.userService.ListFollowUserRequest
import kr.co.velvavo.catchmetv.asynctask.userService.ListFollowUserRequestListener
import kr.co.velvavo.catchmetv.common.BaseLayoutInflater
import kr.co.velvavo.catchmetv.data.community.FollowInfo
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.fragment.BaseFragment
import kr.co.velvavo.catchmetv.listener.SubscribeMode
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

class FollowListFragment : BaseFragment() {
    /**
     * Callbacks to the host: the server's total row count after each successful page, and taps on
     * the select-complete button.
     */
    interface FollowListFragmentListener {
        fun onListChange(listCount: Int)
        fun onClickSelectCompleteButton()
    }

    // Widget
    private var mSrlParent: SwipeRefreshLayout? = null
    /**
     * List of follow rows; its count decides which page is requested next.
     */
    private var mLvFollow: ListView? = null
    /**
     * Empty-state text, shown by the adapter only when nothing has been loaded.
     */
    private var mTvNoSearch: TextView? = null
    /**
     * Hidden until showSelectCompleteButton is called.
     */
    private var mBtSelectComplete: Button? = null
    /**
     * Bottom loading indicator, shown when the last loaded row is bound and hidden when a page
     * arrives or a request ends.
     */
    private var pbLoading: ProgressBar? = null

    // Adapter
    private var mFollowListAdapter: FollowListAdapter? = null
    /**
     * Also gates paging: the adapter requests more rows only while this is set.
     */
    private var mFollowListFragmentListener: FollowListFragmentListener? = null

    // Following 인지 Follower 인지 구분
    var mIsFollowingList = false
    /**
     * Stays null until a page loads successfully, then true after a following page and false after
     * a follower page.
     */
    var mIsInitFollowing: Boolean? = null
    /**
     * User whose list was last requested; pull-to-refresh and paging reuse it.
     */
    var mInitUserID: String? = null

    /**
     * Read when rows are created and clicked; setSelectMode must run before rows are inflated for
     * the layout to match.
     */
    private var mFollowListMode: SubscribeMode = SubscribeMode.SM_USER_LIST
    /**
     * Page size sent to the server and divisor for the next page number.
     */
    private val requestListCountAtOnce = 50
    /**
     * True from the start of a list request until its callback's finally block;
     * onScrollLastPosition skips paging while it is set.
     */
    private var mIsRequestingList = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_follow_list, container, false)
        initializeWidget(view)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleActivity?.let {
            // The refresh spinner is drawn in white on the theme red.
            mSrlParent?.setProgressBackgroundColorSchemeColor(
                (ContextCompat.getColor(
                    it,
                    R.color.main_theme_red
                ))
            )
            mSrlParent?.setColorSchemeColors(
                (ContextCompat.getColor(
                    it,
                    R.color.white
                ))
            )
        }
    }

    /**
     * Returns the adapter's own selection map, not a copy, keyed by user ID with nicknames as
     * values; null before the view is created.
     */
    fun getSelectedFollowInfoList(): java.util.HashMap<String?, String?>? {
        return if (mFollowListAdapter != null) mFollowListAdapter!!.getSelectedFollowInfoList() else null
    }


    fun setFollowListFragmentListener(followListFragmentListener: FollowListFragmentListener?) {
        mFollowListFragmentListener = followListFragmentListener
    }


    /**
     * Runs from onCreateView, so the adapter exists only after the view is inflated.
     */
    private fun initializeWidget(view: View) {
        mSrlParent = view.findViewById(R.id.srl_parent)
        if (mSrlParent != null) {
            // Refresh empties the rows first so the row count is 0 and the request below asks for
            // page 1 again. The selection map is left as it is.
            mSrlParent?.setOnRefreshListener {
                clearFollowList()
                if (mIsFollowingList) {
                    requestFollowingList(mInitUserID)
                } else {
                    requestFollowerList(mInitUserID)
                }
            }
        }

        mLvFollow = view.findViewById(R.id.lv_follow)
        mTvNoSearch = view.findViewById(R.id.tv_no_search)

        mBtSelectComplete = view.findViewById(R.id.bt_select_complete)
        if (mBtSelectComplete != null) {
            mBtSelectComplete?.setOnClickListener(View.OnClickListener {
                if (mFollowListFragmentListener != null) mFollowListFragmentListener!!.onClickSelectCompleteButton()
            })
        }

        // The adapter is built against the hosting activity, which Glide and the inflater in the
        // adapter use.
        mFollowListAdapter = FollowListAdapter(lifecycleActivity)
        if (mLvFollow != null) {
            mLvFollow?.adapter = mFollowListAdapter
        }

        pbLoading = view.findViewById(R.id.pb_contents_loading)
    }


    fun showSelectCompleteButton() {
        if (mBtSelectComplete != null) {
            mBtSelectComplete?.visibility = View.VISIBLE
        }
    }


    /**
     * Stops both the pull-to-refresh spinner and the bottom loading indicator; called after every
     * list response.
     */
    private fun hideRefreshingIcon() {
        if (mSrlParent != null) mSrlParent?.isRefreshing = false
        if (pbLoading != null) pbLoading?.visibility = View.GONE
    }

    fun setSelectMode(followListMode: SubscribeMode?) {
        // A null mode falls back to the plain user list.
        mFollowListMode = followListMode ?: SubscribeMode.SM_USER_LIST
    }


    /**
     * Removes the loaded rows only; selected users stay selected.
     */
    fun clearFollowList() {
        if (mFollowListAdapter != null) {
            mFollowListAdapter?.clearFollowList()
        }
    }

    fun notifyDataSetChanged() {
        if (mFollowListAdapter != null) {
            mFollowListAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * The page is derived from rows already shown: 0 rows gives page 1, 50 rows gives page 2, and
     * 75 rows gives 75 / 50 + 1 = 2.
     */
    fun requestFollowingList(userID: String?) {
        mInitUserID = userID

        var listCount = if (mLvFollow == null) 0 else mLvFollow!!.count
        val pageNumber = listCount / requestListCountAtOnce + 1
        val requestInfo = ListFollowUserRequest.FollowListRequestInfo()
        requestInfo.mMyID = userID
        requestInfo.mPageNumber = pageNumber
        requestInfo.mListCount = requestListCountAtOnce
        // Set before sending so a row bound while this request is in flight does not start another
        // one.
        mIsRequestingList = true
        ListFollowUserRequest.executeFollowingList(requestInfo, object : ListFollowUserRequestListener {
            override fun onPostExecute(followInfoList: List<FollowInfo>?, isSuccess: Boolean) {
                try {
                    if (isSuccess) {
                        if (followInfoList != null) {
                            try {
                                if (mFollowListAdapter != null) {
                                    // New rows are appended, never replacing earlier pages.
                                    mFollowListAdapter!!.addList(followInfoList)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }


                        // The total count comes from the first returned item; an empty or null
                        // page reports 0 to the listener.
                        listCount = 0
                        if (followInfoList != null && followInfoList.isNotEmpty()) {
                            listCount = followInfoList[0].listMaxCount
                        }

                        if (mFollowListFragmentListener != null) mFollowListFragmentListener!!.onListChange(
                            listCount
                        )

                        // Records that the following list loaded last.
                        mIsInitFollowing = true
                    } else {
                        // On failure an error dialog is shown only while the fragment still has an
                        // activity.
                        if (lifecycleActivity != null) {
                            CommonMessageDialog(
                                lifecycleActivity!!,
                                getString(R.string.error_init_list)
                            ).showMessage()
                        }
                    }
                } finally {
                    // Runs on success and failure so paging can resume and the spinners stop.
                    mIsRequestingList = false
                    hideRefreshingIcon()
                }
            }
        })
    }

    /**
     * Same paging as requestFollowingList, but for followers; it records false in mIsInitFollowing
     * on success.
     */
    fun requestFollowerList(userID: String?) {
        mInitUserID = userID

        val listCount = if (mLvFollow == null) 0 else mLvFollow!!.count
        val pageNumber = listCount / requestListCountAtOnce + 1
        val requestInfo = ListFollowUserRequest.FollowListRequestInfo()
        requestInfo.mMyID = userID
        requestInfo.mPageNumber = pageNumber
        requestInfo.mListCount = requestListCountAtOnce
        mIsRequestingList = true
        ListFollowUserRequest.executeFollowerList(requestInfo, object : ListFollowUserRequestListener {
            override fun onPostExecute(followInfoList: List<FollowInfo>?, isSuccess: Boolean) {
                try {
                    if (isSuccess) {
                        // Unlike the following request, this append is not wrapped in its own try
                        // block.
                        if (followInfoList != null && mFollowListAdapter != null) {
                            mFollowListAdapter!!.addList(followInfoList)
                        }

                        var listCount = 0
                        if (followInfoList != null) {
                            if (followInfoList.isNotEmpty()) listCount =
                                followInfoList[0].listMaxCount
                        }

                        if (mFollowListFragmentListener != null) mFollowListFragmentListener!!.onListChange(
                            listCount
                        )

                        mIsInitFollowing = false
                    } else {
                        if (lifecycleActivity != null) {
                            CommonMessageDialog(
                                lifecycleActivity as Context,
                                getString(R.string.error_init_list)
                            ).showMessage()
                        }
                    }
                } finally {
                    mIsRequestingList = false
                    hideRefreshingIcon()
                }
            }
        })
    }


    /**
     * Adapter holding the fetched follow rows and the set of users ticked in select mode. It also
     * starts the next page request while rows are bound.
     */
    inner class FollowListAdapter(private val mContext: Context?) : BaseAdapter() {
        /**
         * Checkbox images for selected and unselected users.
         */
        private val resEnableCheck = R.drawable.icon_checkbox_red_on
        private val resDisableCheck = R.drawable.icon_checkbox_gray_off
        private val lastPositionRatio = 0.3f

        /**
         * Selection survives clearFollowList and refreshes, and each bind redraws the checkbox
         * from it.
         */
        private val selectedFollowInfoList = java.util.HashMap<String?, String?>()    // Value -> Nick Name

        fun getSelectedFollowInfoList(): java.util.HashMap<String?, String?> {
            return selectedFollowInfoList
        }

        // Data
        private val mFollowInfoList: MutableList<FollowInfo> = mutableListOf()


        /**
         * After appending, the empty-state text is shown only when the adapter holds no rows at
         * all; otherwise it is hidden.
         */
        fun addList(followList: List<FollowInfo>) {
            mFollowInfoList.addAll(followList)
            notifyDataSetChanged()

            if (pbLoading != null) pbLoading?.visibility = View.GONE

            // getCount() at or below 0 already means followList was empty, so the second test
            // never changes the outcome.
            if (getCount() <= 0 && followList.isEmpty()) {
                if (mTvNoSearch != null) {
                    mTvNoSearch?.visibility = View.VISIBLE
                }
            } else {
                if (mTvNoSearch != null) {
                    mTvNoSearch?.visibility = View.GONE
                }
            }
        }

        fun clearFollowList() {
            mFollowInfoList.clear()
            notifyDataSetChanged()
        }


        override fun getCount(): Int {
            return mFollowInfoList.size
        }

        override fun getItem(position: Int): Any {
            return mFollowInfoList[position]
        }

        /**
         * Row ids are just positions, so they change if the list is cleared and refilled.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }


        /**
         * Rows are recycled: a new view gets a holder stored in its tag, and a reused view takes
         * its holder back from the tag.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var viewHolder: ViewHolder?
            val view: View = if (convertView == null) {
                BaseLayoutInflater(mContext).inflate(R.layout.adapter_follow_list, parent, false).apply {
                    viewHolder = createViewHolder(this)
                    tag = viewHolder
                }
            } else {
                viewHolder = convertView.getTag() as ViewHolder?
                viewHolder!!.mIvProfileImage?.setImageBitmap(null)
                convertView
            }

            setViewHolderItems(viewHolder, position)

            return view
        }


        /**
         * Runs once per inflated row, so the visibility set here for each mode and both listeners
         * stay with the view through recycling.
         */
        private fun createViewHolder(convertView: View): ViewHolder {

            val viewHolder = ViewHolder()
            viewHolder.mLlParent = convertView.findViewById(R.id.ll_parent)
            viewHolder.mIvProfileImage = convertView.findViewById(R.id.iv_profile)
            viewHolder.mTvNickname = convertView.findViewById(R.id.tv_nickname)
            viewHolder.mBtUnfollowing = convertView.findViewById(R.id.bt_following)
            viewHolder.mIvSelectUser = convertView.findViewById(R.id.iv_select_user)

            // Plain list hides both controls, own list shows the follow button, select mode shows
            // the checkbox.
            when (mFollowListMode) {
                SubscribeMode.SM_USER_LIST -> {
                    viewHolder.mBtUnfollowing?.visibility = View.GONE
                    viewHolder.mIvSelectUser?.visibility = View.GONE
                }
                SubscribeMode.SM_MY_LIST -> {
                    viewHolder.mBtUnfollowing?.visibility = View.VISIBLE
                    viewHolder.mIvSelectUser?.visibility = View.GONE
                }
                SubscribeMode.SM_SELECT -> {
                    viewHolder.mBtUnfollowing?.visibility = View.GONE
                    viewHolder.mIvSelectUser?.visibility = View.VISIBLE
                }
                else -> {}
            }


            // The listener reads mPosition when tapped, and setViewHolderItems updates it on each
            // bind, so a recycled row acts on the user it now shows.
            viewHolder.mLlParent?.setOnClickListener(View.OnClickListener {
                val info: FollowInfo = mFollowInfoList[viewHolder.mPosition]

                // In select mode a tap toggles the user in the selection map and swaps the
                // checkbox image; otherwise it opens that user's channel when the ID is present.
                if (mFollowListMode == SubscribeMode.SM_SELECT) {
                    // 선택 모드 일 경우
                    if (getSelectedFollowInfoList()[info.followUserID] == null) {
                        // 선택 하지 않은 상태
                        getSelectedFollowInfoList()[info.followUserID] = info.followUserNickname
                        viewHolder.mIvSelectUser?.setImageResource(resEnableCheck)
                    } else {
                        // 선택 한 상태
                        getSelectedFollowInfoList().remove(info.followUserID)
                        viewHolder.mIvSelectUser?.setImageResource(resDisableCheck)
                    }
                } else {
                    if (info.followUserID != null) {
                        showMainActivityForChannel(info.followUserID!!)
                    }
                }
            })

            // One button toggles following: it sends an unfollow when the row is currently
            // followed, else a follow, for the logged-in user.
            viewHolder.mBtUnfollowing?.setOnClickListener(View.OnClickListener {
                val info = mFollowInfoList[viewHolder.mPosition]
                if (info.isFollowing) {
                    // 언팔로우 요청
                    val requestInfo = FollowingUserRequest.FollowingUserRequestInfo()
                    requestInfo.mMyID = MyInfo.getInstance().loginUserInfo.getmUserID()
                    requestInfo.mFollowingUserID = info.followUserID
                    FollowingUserRequest.executeUnfollowing(requestInfo) { isSuccess ->
                        if (isSuccess) {
                            // The row data and the button's selected state change only after the
                            // server reports success; failure shows an error dialog.
                            info.isFollowing = false
                            viewHolder.mBtUnfollowing?.setSelected(false)
                        } else {
                            if (lifecycleActivity != null) {
                                CommonMessageDialog(
                                    lifecycleActivity as Context,
                                    getString(R.string.error_request)
                                ).showMessage()
                            }
                        }
                    }
                } else {
                    // 팔로우 요청
                    val requestInfo = FollowingUserRequest.FollowingUserRequestInfo()
                    requestInfo.mMyID = MyInfo.getInstance().loginUserInfo.getmUserID()
                    requestInfo.mFollowingUserID = info.followUserID
                    FollowingUserRequest.executeFollowing(requestInfo) { isSuccess ->
                        if (isSuccess) {
                            info.isFollowing = true
                            viewHolder.mBtUnfollowing?.isSelected = true
                        } else {
                            if (lifecycleActivity != null) {
                                CommonMessageDialog(
                                    lifecycleActivity as Context,
                                    getString(R.string.error_request)
                                ).showMessage()
                            }
                        }
                    }
                }
            })

            return viewHolder
        }


        /**
         * Fills a row from the item at position: circular profile image with a fallback picture,
         * nickname, follow state and checkbox.
         */
        private fun setViewHolderItems(viewHolder: ViewHolder?, position: Int) {
            // Must run before any click, since the row's listeners look up the item through this
            // index.
            viewHolder!!.mPosition = position

            val info: FollowInfo = mFollowInfoList[position]

            // Set profile image
            Glide.with(mContext!!)
                .load(info.followUserProfileImageURL)
                .placeholder(R.color.transparent)
                .error(R.drawable.mypage_profile)
                .circleCrop()
                .into(viewHolder.mIvProfileImage!!)

            // Set nickname text
            if (viewHolder.mTvNickname != null) {
                viewHolder.mTvNickname?.text = info.followUserNickname
            }

            val isFollowingMode = info.isFollowing
            if (viewHolder.mBtUnfollowing != null) viewHolder.mBtUnfollowing?.isSelected = isFollowingMode

            // A missing key means unselected, so a user stored with a null nickname also shows as
            // unselected.
            if (getSelectedFollowInfoList()[info.followUserID] == null) {
                viewHolder.mIvSelectUser?.setImageResource(resDisableCheck)
            } else {
                viewHolder.mIvSelectUser?.setImageResource(resEnableCheck)
            }

            // 스크롤 위치를 확인하여 List 추가 요청 하는 부분
            if (mFollowListFragmentListener != null) {
                // Paging applies only while fewer rows are loaded than the server total in this
                // item's listMaxCount.
                val listSize = getCount()
                val isLastPosition = position == listSize - 1

                if (listSize > position && listSize < info.listMaxCount) {
                    // Paging is triggered at two rows: the one 30% from the end, and the last row.
                    // With 50 rows that is position 34 (50 - 15 - 1) or 49. A bind of either
                    // row sends a request only when no list request is already in flight, so
                    // scrolling back and forth does not request the same page again while it
                    // is loading.
                    if (position == listSize - (listSize * lastPositionRatio)
                            .toInt() - 1 || position == listSize - 1
                    ) {
                        // 목록을 계속 받아 오도록 한다.
                        onScrollLastPosition()

                        // 마지막 리스트 인 경우 로딩 아이콘을 보여 준다.
                        if (isLastPosition) {
                            // The loading indicator appears only for the last row;
                            // hideRefreshingIcon or addList hides it again.
                            if (pbLoading != null) pbLoading?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        /**
         * Requests the next page of whichever list was last loaded, for the same user.
         */
        private fun onScrollLastPosition() {
            if (mIsRequestingList) return
            if (mIsFollowingList) {
                requestFollowingList(mInitUserID)
            } else {
                requestFollowerList(mInitUserID)
            }
        }


        /**
         * View references for one row, plus the bound position, which is set on ViewHolderClass.
         */
        private inner class ViewHolder : ViewHolderClass() {
            var mLlParent: LinearLayout? = null
            var mIvProfileImage: ImageView? = null
            var mTvNickname: TextView? = null
            var mBtUnfollowing: ImageButton? = null
            var mIvSelectUser: ImageView? = null
        }
    }
}
