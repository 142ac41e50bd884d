/*
 * Shows the home tab: a horizontal menu of recommended category tags above a child list fragment
 * that pages through video contents fetched from the server. The arguments passed to onViewCreated
 * go to initialize, which attaches the list fragment and then asks for the tag menu; when that
 * menu arrives, the flags decide whether the first page is loaded by tag or by search text. Every
 * load goes through initializeContentsList, which clears the list, and requestContentsList, which
 * builds a 30-item page request from the selected tags or search text, the sort order and the
 * current list size. One listener, shared by all requests, appends each returned page and starts
 * auto-play after a first page.
 */
package kr.co.velvavo.catchmetv.fragment.parent

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.adapter.ContentsImageListAdapter
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask
import kr.co.velvavo.catchmetv.asynctask.request.RecommandCategoryRequest
import kr.co.velvavo.catchmetv.asynctask.request.RecommandCategoryRequest.RequestRecommandCategoryListInfo
import kr.co.velvavo.catchmetv.common.CommonConst
import kr.co.velvavo.catchmetv.common.CommonConst.ContentsSortType
import kr.co.velvavo.catchmetv.common.CommonConst.RecommandTagMenuItem
import kr.co.velvavo.catchmetv.common.CommonFilePath
import kr.co.velvavo.catchmetv.common.VideoViewReference
import kr.co.velvavo.catchmetv.component.HorizontalScrollMenu.HorizontalScrollMenuClickListener
import kr.co.velvavo.catchmetv.component.TouchRecyclerView
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.data.join.RecommandCategoryInfo
import kr.co.velvavo.catchmetv.databinding.ParentFragmentHomeBinding
import kr.co.velvavo.catchmetv.fragment.BaseParentFragment
import kr.co.velvavo.catchmetv.fragment.contents.ContentsListFragment
import kr.co.velvavo.catchmetv.fragment.contents.ContentsListFragment.ListType
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog
import kr.co.velvavo.catchmetv.request.CommonRequest

class ParentFragmentHome : BaseParentFragment(), ContentsListFragment.ContentsListFragmentListener {
    /**
     * Set in onCreateView; every view access below goes through safe calls, so nothing happens to
     * the views while this is null.
     */
    var bindingData : ParentFragmentHomeBinding? = null

    private var mContentsListFragment : ContentsListFragment? = null
    /**
     * The request in flight; requestContentsList cancels it before starting the next one.
     */
    private var mContentsListRequestTask : HttpRequestTask? = null
    /**
     * Built once in setRequestTaskListener and handed to every HttpRequestTask, so each page
     * response is handled the same way.
     */
    private var mContentsListRequestTaskListener : HttpRequestTask.HttpRequestTaskListener? = null

    /**
     * initialize turns a null search text into "", so later code sees at least an empty string.
     */
    private var mSearchText: String? = null
    private var mSortType: CommonConst.ContentsSortType = CommonConst.ContentsSortType.stNew
    /**
     * The "All" item from the latest tag-menu build; it is replaced each time the menu is rebuilt.
     */
    private var mAllMenuItem: RecommandTagMenuItem? = null
    /**
     * Written on every requestContentsList call, so paging and pull-to-refresh keep the mode of
     * the last load.
     */
    private var mIsSearchMode : Boolean = false
    /**
     * When true, the category request is sent without the user id; see initializeRecommandTagMenu.
     */
    private var mIsAllCategory : Boolean = false

    /**
     * Kept so a new toggle can check whether the previous expand or collapse animation is still
     * running.
     */
    private var animatorCategoryMenu: ValueAnimator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        bindingData = DataBindingUtil.inflate(inflater, R.layout.parent_fragment_home, container, false)
        bindingData?.setVariable(13, this)

        // Creates the shared response listener before any request can be sent.
        setEventListener()

        return bindingData?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val searchText: String? = arguments?.getString("SEARCH_TEXT")
        // Missing arguments read as false, and a missing search text as null, so the fragment also
        // works without a Bundle.
        val isPopularityTag: Boolean = arguments?.getBoolean("IS_POPULARITY_TAG") ?: false
        val isRecommendTag: Boolean = arguments?.getBoolean("IS_RECOMMEND_TAG") ?: false
        val isAllCategory: Boolean = arguments?.getBoolean("IS_ALL_CATEGORY") ?: false

        initialize(searchText, isPopularityTag, isRecommendTag, isAllCategory)
    }

    /**
     * Records the sort type, resets all three sort buttons to the off icon and grey text, then
     * highlights the chosen one and reloads.
     */
    fun sortContentsList(contentsSortType: ContentsSortType){
        mSortType = contentsSortType
        bindingData?.ivSortNew?.setImageResource(R.drawable.sortingk_off)
        bindingData?.ivSortPopular?.setImageResource(R.drawable.sortingk_off)
        bindingData?.ivSortDate?.setImageResource(R.drawable.sortingk_off)
        // The colours are set only while the fragment is attached to a context; otherwise only the
        // icons change.
        context?.let { ctx ->
            ContextCompat.getColor(ctx, R.color.grey_77).also {
                bindingData?.tvSortNew?.setTextColor(it)
                bindingData?.tvSortPopular?.setTextColor(it)
                bindingData?.tvSortDate?.setTextColor(it)
            }
        }
        when(mSortType){
            CommonConst.ContentsSortType.stNew -> {
                bindingData?.ivSortNew?.setImageResource(R.drawable.sortingk_on)
                context?.let { ctx ->
                    bindingData?.tvSortNew?.setTextColor(ContextCompat.getColor(ctx, R.color.black))
                }
            }
            CommonConst.ContentsSortType.stPopularity -> {
                bindingData?.ivSortPopular?.setImageResource(R.drawable.sortingk_on)
                context?.let { ctx ->
                    bindingData?.tvSortPopular?.setTextColor(ContextCompat.getColor(ctx, R.color.black))
                }
            }
            CommonConst.ContentsSortType.stShootingDate -> {
                bindingData?.ivSortDate?.setImageResource(R.drawable.sortingk_on)
                context?.let { ctx ->
                    bindingData?.tvSortDate?.setTextColor(ContextCompat.getColor(ctx, R.color.black))
                }
            }
            else -> {}
        }

        // Changing the sort reloads the current list, category or search, from the first page.
        initializeContentsList(mIsSearchMode)
    }

    /**
     * Must run after onCreateView, because the child fragment goes into a container inside the
     * inflated layout.
     */
    fun initialize(searchText : String?, isPopularityTag : Boolean, isRecommendTag: Boolean,
                   isAllCategory : Boolean) {
        mIsAllCategory = isAllCategory
        mSearchText = searchText
        if(mSearchText == null) mSearchText = ""

        // 콘텐츠 리스트 프래그먼트 생성
        showContentsListFragment()

        // Runs the tag-menu request in a later main-thread message, after this call and the queued
        // child transaction, and only then shows the menu bar.
        Handler(Looper.getMainLooper()).post {
            // Only a recommended tag preselects the matching menu item; otherwise "" preselects
            // "All".
            if (isRecommendTag) {
                initializeRecommandTagMenu(mSearchText, isPopularityTag, true)
            } else {
                initializeRecommandTagMenu("", isPopularityTag, false)
            }
            bindingData?.llCategoryMenu?.visibility = View.VISIBLE
        }
    }

    private fun setEventListener() {
        setRequestTaskListener()
    }

    private fun setRequestTaskListener() {
        // For a successful response, parses the contents, adds them with a layout picked by user
        // type, and posts auto-play when this page is all the list holds. Failures and exceptions
        // show a dialog when an activity is available; the refresh icon is hidden on every path.
        mContentsListRequestTaskListener = HttpRequestTask.HttpRequestTaskListener { isError, isSuccess, responseData, _ ->
            try {
                if (isSuccess && !isError) {
                    val contentsList = DataManager.getInstance().createContentsList(responseData)
                    var listType = ListType.LtLarge
                    // Crew users get the small item layout; everyone else gets the large one.
                    if(MyInfo.getInstance().loginUserInfo.userTypeID == CommonConst.UserType.ctCrew.value) listType = ListType.LtSmall
                    mContentsListFragment?.addList(contentsList, listType, ContentsImageListAdapter.MenuType.NONE)
                    // The count equals the page size only when the list was empty before this
                    // page, e.g. after initializeContentsList cleared it; later pages do not
                    // restart auto-play.
                    if(mContentsListFragment?.listCount == contentsList.size) {
                        val mainLooper = Looper.getMainLooper()
                        Handler(mainLooper).post {
                            mContentsListFragment?.playAutoVideo()
                        }
                    }
                } else {
                    this@ParentFragmentHome.lifecycleActivity?.let {
                        CommonMessageDialog(it, getString(R.string.error_init_list)).showMessage()
                    }
                }
            } catch (e: Exception) {
                this@ParentFragmentHome.lifecycleActivity?.let {
                    CommonMessageDialog(it, getString(R.string.error_init_list)).showMessage()
                }
            } finally {
                mContentsListFragment?.hideRefreshingIcon()
            }
        }
    }

    /**
     * Rebuilds the tag menu from the server list, preselects either "All" or the item named by
     * enableTagName, then starts the first load that the flags pick.
     */
    private fun initializeRecommandTagMenu(enableTagName: String?, isPopularityTag: Boolean, isRecommandTag: Boolean) {
        val requestReccommandCategoryListInfo = RequestRecommandCategoryListInfo()
        // Outside all-category mode the logged-in user's id goes into the request; otherwise the
        // request is sent with no user id.
        if(!mIsAllCategory) requestReccommandCategoryListInfo.mUserID = MyInfo.getInstance().getLoginUserInfo().getmUserID()

        RecommandCategoryRequest.executeList(requestReccommandCategoryListInfo) { recommandCategoryList, isSuccess ->
            try{
                if(!isSuccess){
                    this@ParentFragmentHome.lifecycleActivity?.let {
                        CommonMessageDialog(it, getString(R.string.error_request)).showMessage()
                    }
                    return@executeList
                }
                // Cleared first, so reloading the menu does not add its items twice.
                bindingData?.hsmCategoryMenu?.clearMenuItems()

                val menuItem = RecommandTagMenuItem()
                mAllMenuItem = menuItem
                menuItem.mKey = CommonConst.ContentsSortType.stNew.value
                menuItem.mName = getString(R.string.all)
                menuItem.mIconImageResID = R.drawable.category_all
                // Marked as single menu; requestContentsList checks isSingleMenuSelected to send
                // no tag filter while it is selected.
                menuItem.mIsSingleMenu = true
                var isMenuSelect = false
                // A null or empty tag name selects "All".
                if(enableTagName == null || enableTagName == "") isMenuSelect = true
                bindingData?.hsmCategoryMenu?.addMenuItem(menuItem, true, false, isMenuSelect, object : HorizontalScrollMenuClickListener{
                    override fun onClick(mSelectedMenuItemList: HashMap<String, RecommandTagMenuItem>?) {
                        initializeContentsList(false)
                    }
                })
                for (i in 0 until recommandCategoryList.size) {
                    // A list element of another type throws here and ends in the catch below with
                    // the request error dialog.
                    val recommandCategoryInfo = recommandCategoryList[i] as RecommandCategoryInfo
                    val recommandTagMenuItem = RecommandTagMenuItem()
                    recommandTagMenuItem.mGroupID = recommandCategoryInfo.getCategoryGroupID()
                    recommandTagMenuItem.mKey = recommandCategoryInfo.getCategoryId()
                    recommandTagMenuItem.mName = recommandCategoryInfo.getCategoryNm()
                    recommandTagMenuItem.mIconImageURL = recommandCategoryInfo.getImage1()

                    var isSelected = false
                    // The match ignores every '#', so "#travel" selects an item named "travel".
                    if(enableTagName != null && enableTagName.replace("#", "") == recommandTagMenuItem.mName.replace("#", "")) isSelected = true

                    // The second flag is true only for the last item: with three categories, i = 2
                    // gives 2 + 1 == 3.
                    bindingData?.hsmCategoryMenu?.addMenuItem(recommandTagMenuItem, false, i + 1 == recommandCategoryList.size, isSelected, object : HorizontalScrollMenuClickListener{
                        override fun onClick(mSelectedMenuItemList: HashMap<String, RecommandTagMenuItem>?) {
                            initializeContentsList(false)
                        }
                    })
                }

                // A popularity tag forces the stNew order before loading by category, without
                // changing the sort buttons.
                if(isPopularityTag) {
                    mSortType = ContentsSortType.stNew //'최신콘텐츠'
                    initializeContentsList(false)
                }else if(isRecommandTag) {
                    initializeContentsList(false)
                }else{
                    // With neither tag flag set, the fragment switches to search mode with the
                    // stored text, even when that text is "".
                    if(mSearchText != null) enableSearchMode(mSearchText!!)
                }

                // With a preselected tag, the menu is expanded and, once the animation ends,
                // scrolled to the selected item.
                if(enableTagName != null && enableTagName != "") showCategoryMenuToggle(true) {
                    bindingData?.hsmCategoryMenu?.scrollSelectedLastItem()
                }
            }catch(e: Exception){
                this@ParentFragmentHome.lifecycleActivity?.let {
                    CommonMessageDialog(it, getString(R.string.error_request)).showMessage()
                }
            }
        }
    }

    /**
     * Shows the progress view, empties the list and requests from page 1, because the page number
     * comes from the list size.
     */
    fun initializeContentsList(isSearchMode: Boolean) {
        mContentsListFragment?.showInitializeProgress()
        mContentsListFragment?.clearList()
        requestContentsList(isSearchMode)
    }

    private fun requestContentsList(isSearchMode: Boolean) {
        mContentsListFragment?.hideNoSearchView()

        mIsSearchMode = isSearchMode
        // Cancels any older request first, so only the newest one is meant to add its page to the
        // list.
        mContentsListRequestTask?.cancel(true)

        val requestURI = CommonFilePath.getInstance().contentsListURI
        // LinkedHashMap keeps the parameters in the order they are added here.
        val params : MutableMap<String, String> = LinkedHashMap()
        // Page from the current size at 30 per page: 0 items gives pg 1 and 60 items gives pg 3.
        val pg :Int = (mContentsListFragment?.listCount ?: 0)/30 + 1
        params["pg"] = "$pg"
        params["size"] = "30"
        params["asset_tp"] = "V"
        if(!mIsSearchMode) { // 카테고리 콘첸츠 리스트
            // When "All" is not selected, the selected tag names, joined by commas, become a
            // hashtag query; with "All" selected, no query is sent. If the binding is gone, the
            // check is still true and the query is "".
            if(bindingData?.hsmCategoryMenu?.isSingleMenuSelected() != true){
                params["hashtagsearch_yn"] = "Y"
                params["query"] = bindingData?.hsmCategoryMenu?.getSelectedMenuItemNames(",")?:""
            }
        }else { // 검색 콘첸츠 리스트
            params["hashtagsearch_yn"] = "N"
            params["query"] = mSearchText ?: ""
        }
        // Only search requests carry this flag.
        if(mIsSearchMode) params["poi_yn"] = "Y"
        params["order"] = "${mSortType.value}"
        params["use_yn"] = "Y" // 사용여부

        val requestBody = CommonRequest.getRequestBodyToXML("Material", params)
        // The request is rebuilt every time, with the shared listener, because an AsyncTask can
        // run only once.
        mContentsListRequestTask = HttpRequestTask(requestURI, requestBody, mContentsListRequestTaskListener)
        // Runs on the thread-pool executor, so this request does not wait behind other AsyncTasks
        // queued in the app.
        mContentsListRequestTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    fun onClickCategoryMenuToggle() {
        // Expands whenever the menu is not currently visible, whether it is gone or invisible.
        val isExpand = bindingData?.hsmCategoryMenu?.visibility != View.VISIBLE
        showCategoryMenuToggle(isExpand, null)
    }

    fun onClickAutoPlayButton(){
        // Auto-play reads as on when the preference is missing or no context is attached.
        val sharedPref: SharedPreferences? = context?.getSharedPreferences(getContext()?.getString(R.string.pref_config), Context.MODE_PRIVATE)
        val isAutoPlay = sharedPref?.getBoolean(getContext()?.getString(R.string.pref_config_auto_play), true) ?: true
        // Stores the flipped value; apply writes asynchronously, and the in-memory value is
        // already updated when setAutoPlayButton reads it below.
        with(sharedPref?.edit()){
            this?.putBoolean(getContext()?.getString(R.string.pref_config_auto_play), !isAutoPlay)
            this?.apply()
        }
        setAutoPlayButton()
    }

    /**
     * Updates the button from the stored preference: on starts the list's auto video, and off
     * stops playback through VideoViewReference.
     */
    fun setAutoPlayButton(){
        val sharedPref: SharedPreferences? = context?.getSharedPreferences(getContext()?.getString(R.string.pref_config), Context.MODE_PRIVATE)
        val isAutoPlay = sharedPref?.getBoolean(getContext()?.getString(R.string.pref_config_auto_play), true) ?: true
        if(isAutoPlay) {
            bindingData?.btAutoPlay?.setImageResource(R.drawable.auto_play_on)
            mContentsListFragment?.playAutoVideo()
        }else {
            bindingData?.btAutoPlay?.setImageResource(R.drawable.auto_play_off)
            // Playback is stopped only when no content detail is showing.
            if(!VideoViewReference.instance.isShowContentsDetail) VideoViewReference.instance.videoViewReferenceListener?.onStopPlayback()
        }
    }

    private fun showCategoryMenuToggle(isExpand: Boolean, callback: (() -> Unit)?) {
        // A toggle during a running animation is dropped, and its callback is never invoked.
        if (animatorCategoryMenu?.isRunning == true) {
            return
        }
        // The expanded height is 56dp in pixels, e.g. 168 px at a density of 3.
        val collapsedHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, resources.displayMetrics).toInt()

        if (isExpand) {
            bindingData?.llOpenCategory?.background = ResourcesCompat.getDrawable(resources, R.drawable.round_rect_red_stroke, null)
            bindingData?.ivOpenCategory?.setImageResource(R.drawable.icon_up)
            context?.let { ctx ->
                bindingData?.tvOpenCategory?.setTextColor(ContextCompat.getColor(ctx, R.color.main_theme_light_red))
            }
            animatorCategoryMenu = ValueAnimator.ofInt(0, collapsedHeight)
        } else {
            bindingData?.llOpenCategory?.background = ResourcesCompat.getDrawable(resources, R.drawable.round_rect_gray_stroke, null)
            bindingData?.ivOpenCategory?.setImageResource(R.drawable.icon_sort_off)
            context?.let { ctx ->
                bindingData?.tvOpenCategory?.setTextColor(ContextCompat.getColor(ctx, R.color.grey_77))
            }
            animatorCategoryMenu = ValueAnimator.ofInt(collapsedHeight, 0)
        }
        animatorCategoryMenu?.removeAllUpdateListeners()
        // Each frame writes the animated height into the menu's layout params, and assigning them
        // again makes the menu lay out at the new height.
        animatorCategoryMenu?.addUpdateListener { animator ->
            var params: LinearLayout.LayoutParams? = bindingData?.hsmCategoryMenu?.layoutParams as? LinearLayout.LayoutParams
            if (params != null) {
                params.height = animator.animatedValue as Int
            }
            bindingData?.hsmCategoryMenu?.layoutParams = params
        }
        animatorCategoryMenu?.removeAllListeners()
        animatorCategoryMenu?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // On expand the menu becomes visible before it grows from 0. On collapse it is
                // hidden only after it has shrunk, and the callback runs last.
                if (isExpand) {
                    bindingData?.hsmCategoryMenu?.visibility = View.VISIBLE
                }
            }
            override fun onAnimationEnd(animation: Animator) {
                if (!isExpand) {
                    bindingData?.hsmCategoryMenu?.visibility = View.GONE
                }
                callback?.invoke()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorCategoryMenu?.setDuration(300)
        animatorCategoryMenu?.start()
    }

    /**
     * Keeps one list fragment for this screen, creating it only on first use, and places it in the
     * container with a commit that is not executed at once.
     */
    private fun showContentsListFragment() {
        var fragmentTransaction = getChildFragmentManager().beginTransaction()
        if (mContentsListFragment == null) {
            mContentsListFragment = ContentsListFragment(null, this, null)
        }
        mContentsListFragment?.let {
            fragmentTransaction.replace(R.id.fl_contents_fragment_container, it)
        }
        fragmentTransaction.commit()
    }

    /**
     * Hides the category bar and reloads the list in search mode with the given text.
     */
    private fun enableSearchMode(searchText: String) {
        bindingData?.llCategoryMenu?.visibility = View.GONE
        mSearchText = searchText
        initializeContentsList(true)
    }

    /**
     * Shows the category bar again and reloads using the current tag selection.
     */
    fun disableSearchMode() {
        bindingData?.llCategoryMenu?.visibility = View.VISIBLE
        initializeContentsList(false)
    }

    // 터치 이벤트를 부모 화면에 전달
    override fun onTouchStart() {
        baseParentFragmentListener?.onTouchStart()
    }

    override fun onTouchMove(touchRecyclerView: TouchRecyclerView?, moveY: Float) {
        // Passes on the move with null as the third argument to the parent listener.
        baseParentFragmentListener?.onTouchMove(touchRecyclerView!!, moveY, null)
    }

    override fun onTouchEnd(touchRecyclerView: TouchRecyclerView?) {
        baseParentFragmentListener?.onTouchEnd(touchRecyclerView!!, null)
    }

    /**
     * Asks for the next page in the current mode; the page number follows from the list size.
     */
    override fun onScrollLastPosition() {
        requestContentsList(mIsSearchMode)
    }

    /**
     * Pull-to-refresh clears the list and reloads page 1 in the current mode and sort order.
     */
    override fun onRefresh() {
        initializeContentsList(mIsSearchMode)
    }
}
