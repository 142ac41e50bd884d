/*
 * Shows a two-column grid of channels that is loaded from the server 40 at a time and can be
 * sorted by creation time or by popularity. A sort click or a pull-to-refresh with no listener set
 * calls initialize, which empties the adapter and calls requestChannleList. That method derives
 * the page number from the current item count, and its callback appends the page through
 * ChannelListAdapter.addList. While rows are bound, the adapter requests further pages near the
 * end of the list and starts per-row requests for the owner's description and following state.
 * Only one page request runs at a time, because mChannelRequestTask is cancelled before each new
 * one.
 */
package kr.co.velvavo.catchmetv.fragment.channel

import android.os.AsyncTask
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.adapter.DecorationListVertical
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask
import kr.co.velvavo.catchmetv.asynctask.request.ChannelListRequest
import kr.co.velvavo.catchmetv.asynctask.userService.FollowingCheckRequest
import kr.co.velvavo.catchmetv.asynctask.userService.FollowingUserRequest
import kr.co.velvavo.catchmetv.common.CommonAnimation
import kr.co.velvavo.catchmetv.common.CommonConst
import kr.co.velvavo.catchmetv.common.CommonFilePath
import kr.co.velvavo.catchmetv.common.CommonXmlLib
import kr.co.velvavo.catchmetv.component.TouchRecyclerView
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.channel.ChannelInfo
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.data.join.UserInfo
import kr.co.velvavo.catchmetv.fragment.BaseParentFragment
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog
import kr.co.velvavo.catchmetv.request.CommonRequest

//채널 메인 화면
class ChannelListFragment : BaseParentFragment() {
    /**
     * Sent with every page request; the two sort buttons change it just before calling initialize,
     * so the list reloads from the first page in the new order.
     */
    private var mChannelSortType = CommonConst.ChannelSortType.ctCreateTime

    /**
     * The click listeners below read the text and icon views, which are looked up after the
     * listeners are attached; the null checks cover that gap, although clicks can only arrive once
     * the lookups have finished.
     */
    private var mLlSortChannelNew: LinearLayout? = null
    private var mTvSortChannelNew: TextView? = null
    private var mIvSortChannelNew: ImageView? = null
    private var mLlSortChannelPopularity: LinearLayout? = null
    private var mTvSortChannelPopularity: TextView? = null
    private var mIvSortChannelPopularity: ImageView? = null
    private var mLlChannelMenu: LinearLayout? = null
    private var mTvChannelCount: TextView? = null

    private var mTrvChannelList: TouchRecyclerView? = null

    private var pbInitialize: ProgressBar? = null
    private var pbLoading: ProgressBar? = null
    private var mSrlChannelList: SwipeRefreshLayout? = null

    /**
     * Used both for the GridLayoutManager and for the item decoration, so the spacing matches the
     * number of columns.
     */
    private val spanCount = 2


    /**
     * Holds the page request in flight so that a newer request can cancel it and a stale page is
     * not appended after a reset.
     */
    private var mChannelRequestTask: AsyncTask<*,*,*>? = null

    /**
     * Becomes true once the first non-empty page has been added; initialize does not set it back
     * to false.
     */
    var isInitialize = false
        private set

    /**
     * When set, pull-to-refresh is handed to this listener instead of reloading the list here.
     */
    var channelListFragmentListener: ChannelListFragmentListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_channel_list, container, false)

        initializeWidget(view)

        return view
    }

    private fun initializeWidget(view: View) {
        mLlChannelMenu = view.findViewById(R.id.ll_channel_menu)
        mTvChannelCount = view.findViewById(R.id.tv_channel_count)

        mLlSortChannelNew = view.findViewById(R.id.ll_sort_channel_new)
        // Highlights the "new" option, greys out "popularity", switches the icons, then reloads
        // with creation-time sorting.
        mLlSortChannelNew?.setOnClickListener {
            if(mTvSortChannelNew != null)
                mTvSortChannelNew!!.setTextColor(ContextCompat.getColor(lifecycleActivity!!, R.color.black))

            if(mTvSortChannelPopularity != null)
                mTvSortChannelPopularity!!.setTextColor(ContextCompat.getColor(lifecycleActivity!!, R.color.main_theme_light_dark_grey))

            mIvSortChannelNew?.setImageResource(R.drawable.sortingk_on)
            mIvSortChannelPopularity?.setImageResource(R.drawable.sortingk_off)

            mChannelSortType = CommonConst.ChannelSortType.ctCreateTime

            initialize()
        }
        mTvSortChannelNew = view.findViewById(R.id.tv_sort_channel_new)
        mIvSortChannelNew = view.findViewById(R.id.iv_sort_channel_new)

        mLlSortChannelPopularity = view.findViewById(R.id.ll_sort_channel_popularity)
        // Mirror of the "new" handler: highlights popularity and reloads with ctPopular sorting.
        mLlSortChannelPopularity?.setOnClickListener {
            if(mTvSortChannelPopularity != null)
                mTvSortChannelPopularity!!.setTextColor(ContextCompat.getColor(lifecycleActivity!!, R.color.black))

            if(mTvSortChannelNew != null)
                mTvSortChannelNew!!.setTextColor(ContextCompat.getColor(lifecycleActivity!!, R.color.main_theme_light_dark_grey))

            mIvSortChannelPopularity?.setImageResource(R.drawable.sortingk_on)
            mIvSortChannelNew?.setImageResource(R.drawable.sortingk_off)

            mChannelSortType = CommonConst.ChannelSortType.ctPopular

            initialize()
        }
        mTvSortChannelPopularity = view.findViewById(R.id.tv_sort_channel_popularity)
        mIvSortChannelPopularity = view.findViewById(R.id.iv_sort_channel_popularity)

        mSrlChannelList = view.findViewById(R.id.srl_channel_list)
        // Pull distance, in pixels, needed before a refresh starts.
        mSrlChannelList?.setDistanceToTriggerSync(200)
        val activity = lifecycleActivity

        if(activity != null) {
            mSrlChannelList?.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(activity, R.color.main_theme_red))
            mSrlChannelList?.setColorSchemeColors(ContextCompat.getColor(activity, R.color.white))
        }
        // With a listener the fragment itself does not reload, so the listener is expected to call
        // initialize or hideRefreshingIcon to stop the indicator.
        mSrlChannelList?.setOnRefreshListener {
            if(channelListFragmentListener != null)
                channelListFragmentListener!!.onRefresh()
            else initialize()
        }

        mTrvChannelList = view.findViewById(R.id.trv_channel_list)
        // Forwards the list's touch gestures, together with the list view and the vertical
        // movement, to the parent listener so the parent can react to scrolling inside this grid.
        mTrvChannelList?.setOnTouchMoveListener(object: TouchRecyclerView.OnTouchMoveListener {
            override fun onTouchStart() {
                baseParentFragmentListener?.onTouchStart()
            }

            override fun onTouchMove(moveY: Float) {
                if(mTrvChannelList != null) {
                    baseParentFragmentListener?.onTouchMove(mTrvChannelList!!, moveY, null)
                }
            }

            override fun onTouchEnd() {
                if(mTrvChannelList != null) {
                    baseParentFragmentListener?.onTouchEnd(mTrvChannelList!!, null)
                }
            }
        })
        mTrvChannelList?.layoutManager = GridLayoutManager(lifecycleActivity, spanCount)
        mTrvChannelList?.adapter = ChannelListAdapter()

        pbInitialize = view.findViewById(R.id.pb_contents_initialize)
        pbLoading = view.findViewById(R.id.pb_contents_loading)

        // Converts 5dp to pixels for both gaps; on a screen with density 3.0 each gap becomes
        // 15px.
        val horizontalDpi = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics).toInt()
        val verticalDpi = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics).toInt()

        mTrvChannelList?.addItemDecoration(DecorationListVertical(horizontalDpi, verticalDpi, spanCount))
    }

    /**
     * Clearing the adapter first matters because requestChannleList derives the page from the item
     * count, so an empty list always requests page 1.
     */
    fun initialize() {
        pbInitialize?.visibility = View.VISIBLE
        (mTrvChannelList?.adapter as? ChannelListAdapter)?.clearChannelList()
        requestChannleList()
    }

    private fun requestChannleList() {
        // Cancels any earlier page request so its result cannot be appended after a reset or
        // alongside the new page.
        mChannelRequestTask?.cancel(true)

        var requestChannelListInfo = ChannelListRequest.RequestChannelListInfo()
        // Integer division of the loaded count by the page size: 0 items gives page 1, and 80
        // items gives 80/40+1 = 3.
        requestChannelListInfo.mPageNumber = (mTrvChannelList?.adapter?.itemCount ?: 0)/ 40 + 1
        requestChannelListInfo.mListCount = 40
        requestChannelListInfo.mIsRecommandChannel = false
        requestChannelListInfo.mChannelSortType = mChannelSortType

        mChannelRequestTask = ChannelListRequest.execute(requestChannelListInfo) { channellist, result ->
            if (result && channellist != null) {
                try {
                    if(channellist.size > 0)
                    {
                        var html = getString(R.string.title_pd_channel_count, channellist[0].listMaxCount)
                        mTvChannelCount?.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

                        var adapter = mTrvChannelList?.adapter as? ChannelListAdapter

                        adapter?.addList(channellist)

                        isInitialize = true
                    }

                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            // Runs whatever the outcome, so the refresh indicator and both spinners stop even when
            // the request fails or returns nothing.
            hideRefreshingIcon()
        }
    }

    /**
     * Stops the pull-to-refresh animation and hides both the initial and the paging spinners.
     */
    fun hideRefreshingIcon() {
        if(mSrlChannelList != null)
            mSrlChannelList!!.isRefreshing = false

        pbInitialize?.visibility = View.GONE
        pbLoading?.visibility = View.GONE
    }

    /**
     * Shows or removes the sort and count bar; GONE also frees its layout space.
     */
    fun setChannelMenuVisible(isVisible:Boolean) {
        if(isVisible) mLlChannelMenu?.visibility = View.VISIBLE
        else mLlChannelMenu?.visibility = View.GONE
    }

    /**
     * Inner class so it can reach the fragment's spinners, its page request and lifecycleActivity;
     * channelList is the only data source for the grid.
     */
    inner class ChannelListAdapter : RecyclerView.Adapter<ChannelListAdapter.ViewHolder>() {
        val channelList : MutableList<ChannelInfo> = mutableListOf()

        inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_channel_list, parent, false)) {

            private val llParent: LinearLayout = itemView.findViewById(R.id.ll_parent)
            val ivProfile: ImageView = itemView.findViewById(R.id.iv_profile_photo)
            val tvNickname: TextView = itemView.findViewById(R.id.tv_user_nickname)
            val tvChannelName: TextView = itemView.findViewById(R.id.tv_channel_name)
            var tvChannelDescription: TextView = itemView.findViewById(R.id.tv_channel_description)
            val btSubscribe: ImageButton = itemView.findViewById(R.id.bt_subscribe)

            // Each holder keeps its own requests so that a recycled row can cancel the previous
            // channel's requests before it starts new ones; otherwise a late reply could write
            // into a row that now shows another channel.
            var userInfoRequestTask: HttpRequestTask? = null
            var followingCheckRequest: FollowingCheckRequest? = null

            init {
                DataManager.getInstance().setResizeViewFromDeviceScale(llParent)

                llParent.setOnClickListener {
                    // The position is NO_POSITION while a row is being removed or laid out, so the
                    // guard prevents an out-of-range list access.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    channelList[adapterPosition].userID?.let { it1 -> showMainActivityForChannel(it1) }
                }

                btSubscribe.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Visitors get the join dialog and uncertified users get the certification
                    // dialog; only a logged-in, certified user reaches the follow and unfollow
                    // requests.
                    if(MyInfo.getInstance().isVisit()) {
                        CommonMessageDialog.showJoinDialog(lifecycleActivity, activitySwitchingListener, false)
                        return@setOnClickListener
                    }

                    if(!MyInfo.getInstance().getLoginUserInfo().isCertification()) {
                        CommonMessageDialog.showCertificationDialog(lifecycleActivity, activitySwitchingListener, false)
                        return@setOnClickListener
                    }

                    // Selected means "already following", as set by requestFollowingCheck; the
                    // state only flips when the server reports success, and a failure leaves it
                    // unchanged and shows an error.
                    if(btSubscribe.isSelected) {
                        var followingUserRequestInfo = FollowingUserRequest.FollowingUserRequestInfo()
                        followingUserRequestInfo.mMyID = MyInfo.getInstance().getLoginUserInfo().getmUserID()
                        followingUserRequestInfo.mFollowingUserID = channelList[adapterPosition].userID
                        FollowingUserRequest.executeUnfollowing(followingUserRequestInfo) {
                            if(it) {
                                btSubscribe.isSelected = false
                            } else {
                                lifecycleActivity?.let { activity -> CommonMessageDialog(activity, getString(R.string.error_request)).showMessage() }
                            }
                        }
                    } else {
                        var followingUserRequestInfo = FollowingUserRequest.FollowingUserRequestInfo()
                        followingUserRequestInfo.mMyID = MyInfo.getInstance().getLoginUserInfo().getmUserID()
                        followingUserRequestInfo.mFollowingUserID = channelList[adapterPosition].userID
                        FollowingUserRequest.executeFollowing(followingUserRequestInfo) {
                            if (it) {
                                btSubscribe.isSelected = true
                            } else {
                                lifecycleActivity?.let { activity -> CommonMessageDialog(activity, getString(R.string.error_request)).showMessage() }
                            }
                        }
                    }
                }

            }
        }

        override fun getItemCount(): Int {
            return channelList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val channelInfo = channelList[position]

            // Uses a transparent placeholder while loading and the default profile image when the
            // load fails.
            Glide.with(lifecycleActivity!!)
                .load(channelInfo.profilePhotoFileName)
                .placeholder(R.color.transparent)
                .error(R.drawable.mypage_profile) //null일때
                .circleCrop()
                .into(holder.ivProfile)

            // Each text is hidden first and then faded in, so rebinding a recycled row animates
            // the new content rather than showing the old text.
            holder.tvNickname.visibility = View.INVISIBLE
            holder.tvNickname.text = channelInfo.userNickname
            CommonAnimation.fadeInBottomAnimation(lifecycleActivity, holder.tvNickname, true)

            holder.tvChannelName.visibility = View.INVISIBLE
            holder.tvChannelName.text = channelInfo.channelName
            CommonAnimation.fadeInBottomAnimation(lifecycleActivity, holder.tvChannelName, true)

            // Visitors skip the server check; the button is reset to unselected and faded in.
            if(MyInfo.getInstance().isVisit())
            {
                holder.btSubscribe.visibility = View.INVISIBLE
                holder.btSubscribe.isSelected = false
                CommonAnimation.fadeInBottomAnimation(lifecycleActivity, holder.btSubscribe, true)
            }
            else requestFollowingCheck(holder, channelInfo.userID)

            // The description request needs the owner ID, so rows without a userID keep their
            // description hidden.
            channelInfo.userID?.let { requestChannelInfo(holder, it) }

            // Next-page trigger, which fires only while fewer rows are loaded than the server
            // total. With 40 items, startTrigger = 40 - 12 - 1 = 27, so binding position 27 or 39
            // requests the next page; a later trigger cancels any request that is still running.
            val itemCount = itemCount
            if (itemCount > position && itemCount < channelInfo.listMaxCount)
            {
                val isLast = position == itemCount-1
                val startTrigger = itemCount-(itemCount*0.3f).toInt()-1
                val isTriggered = position == startTrigger

                if(isLast || isTriggered) {
                    requestChannleList()
                }
                // The paging spinner appears only when the very last row is bound; addList or
                // hideRefreshingIcon hides it again.
                if(isLast) pbLoading?.visibility = View.VISIBLE
            }
        }

        /**
         * Fetches the channel owner's user record as XML and shows its profile text as the channel
         * description, falling back to a default text when the profile is blank; a request or
         * parse error shows an error dialog instead.
         */
        private fun requestChannelInfo(holder: ChannelListAdapter.ViewHolder, channelUserID:String) {
            holder.userInfoRequestTask?.cancel(true)

            holder.tvChannelDescription.visibility = View.INVISIBLE

            val requestURL = CommonFilePath.getInstance().getUserInfoURI()
            // LinkedHashMap keeps the parameters in insertion order when the XML request body is
            // built.
            val params: MutableMap<String, String> = LinkedHashMap()
            params["user_id"] = channelUserID
            val requestBody = CommonRequest.getRequestBodyToXML("User", params)

            holder.userInfoRequestTask = HttpRequestTask(requestURL, requestBody) { isError, isSuccess, result, _ ->
                try {
                    if (isError || !isSuccess) {
                        lifecycleActivity?.let { activity -> CommonMessageDialog(activity, getString(R.string.error_user_info)).showMessage() }
                        return@HttpRequestTask
                    }
                    val rootNode = CommonXmlLib.getXmlRootNodeFromString(result)
                    val parser = UserInfo()
                    parser.loadFromXml(rootNode)

                    // A profile that is empty or only whitespace counts as missing.
                    if(parser.getmProfile().trim() == "")
                        holder.tvChannelDescription.text = getString(R.string.default_channel_description) //기본 채널 설명
                    else holder.tvChannelDescription.text = parser.getmProfile()

                    CommonAnimation.fadeInBottomAnimation(lifecycleActivity, holder.tvChannelDescription, true)
                } catch (e: Exception) {
                    lifecycleActivity?.let { activity -> CommonMessageDialog(activity, getString(R.string.error_user_info)).showMessage() }
                }
            }

            // Runs on the thread pool so the requests for several visible rows proceed in parallel
            // rather than one after another on AsyncTask's default serial executor.
            holder.userInfoRequestTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }

        /**
         * Hides the subscribe button until the server confirms the following state. For the user's
         * own channel it returns early, so the button stays hidden; on a failed check it also
         * stays hidden.
         */
        private fun requestFollowingCheck(holder: ViewHolder, userID:String?) {
            holder.btSubscribe.visibility = View.INVISIBLE

            // Cancels the check still running for the channel this recycled holder showed before.
            holder.followingCheckRequest?.cancel()

            val myID = MyInfo.getInstance().getLoginUserInfo().getmUserID()

            if(myID == userID) return;

            val followingCheckRequestInfo = FollowingCheckRequest.FollowingCheckRequestInfo()
            followingCheckRequestInfo.mMyID = myID
            followingCheckRequestInfo.mFollowingUserID = userID

            holder.followingCheckRequest = FollowingCheckRequest()
            holder.followingCheckRequest?.execute(followingCheckRequestInfo) { isFollowing, isSuccess ->
              if(isSuccess)
              {
                  holder.btSubscribe.isSelected = isFollowing
                  CommonAnimation.fadeInBottomAnimation(lifecycleActivity, holder.btSubscribe, true)
              }
            }
        }

        /**
         * Replaces the whole contents; a null list leaves the adapter empty.
         */
        fun initialize(channelList: List<ChannelInfo>?) {
            clearChannelList()
            channelList?.let { addList(it) }
        }

        /**
         * Appends a page and notifies only the inserted range; with 40 rows loaded and 40 new
         * ones, positions 40 to 79 are inserted. Both spinners are hidden afterwards.
         */
        fun addList(_channelList: List<ChannelInfo>) {
            val lastCount = itemCount
            channelList.addAll(_channelList)
            notifyItemRangeInserted(lastCount, _channelList.size)

            pbInitialize?.visibility = View.GONE
            pbLoading?.visibility = View.GONE
        }

        /**
         * The whole range is dropped, so a full data-set change notification is used.
         */
        fun clearChannelList() {
            channelList.clear()
            notifyDataSetChanged()
        }
    }
}
