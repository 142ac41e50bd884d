/*
 * Shows a horizontal list of the users a given user follows, fetched 50 per page through
 * ListFollowUserRequest. A user ID from the USER_ID argument or from initialize() resets the list
 * and loads page 1. After that, the adapter's scroll-to-end callback loads later pages, while
 * mIsLoading and mIsLastPage block duplicate or needless requests. Each response appends to the
 * adapter, and it shows the empty label and calls onNoSubscribe when nothing exists. The first
 * entry is selected after page 1, and failures are reported with a dialog and onFailRequest.
 */
package kr.co.velvavo.catchmetv.fragment.channel

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.adapter.DecorationListHorizontalSubscriber
import kr.co.velvavo.catchmetv.adapter.SubscribeListAdapter
import kr.co.velvavo.catchmetv.adapter.SubscribeListAdapterListener
import kr.co.velvavo.catchmetv.asynctask.userService.ListFollowUserRequest
import kr.co.velvavo.catchmetv.asynctask.userService.ListFollowUserRequestListener
import kr.co.velvavo.catchmetv.component.TouchLinearLayoutManager
import kr.co.velvavo.catchmetv.data.community.FollowInfo
import kr.co.velvavo.catchmetv.databinding.FragmentSubscribeListBinding
import kr.co.velvavo.catchmetv.fragment.BaseFragment
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

/**
 * 구독 리스트 프래그먼트 클래스
 */
class SubscribeListFragment : BaseFragment(), SubscribeListAdapterListener {
    private var mBindingData: FragmentSubscribeListBinding? = null
    var mSubscribeListFragmentListener: SubscribeListFragmentListener? = null
    private var mSubscribeListAdapter: SubscribeListAdapter? = null
    private var mUserID: String? = null
    /**
     * True from sending a page request until its response arrives; onScrollLastPosition skips
     * while it is set.
     */
    private var mIsLoading = false
    /**
     * Set once a page returns fewer than 50 entries; only initialize() clears it.
     */
    private var mIsLastPage = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBindingData = DataBindingUtil.inflate(inflater, R.layout.fragment_subscribe_list, container, false)
        mBindingData?.setVariable(16, this) // 데이터 바인딩 변수 ID
        // The fragment is the adapter's listener, so item clicks and scroll-end events come back
        // here.
        mSubscribeListAdapter = SubscribeListAdapter(lifecycleActivity, this)
        mBindingData?.rcvSubscribeList?.layoutManager = TouchLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBindingData?.rcvSubscribeList?.adapter = mSubscribeListAdapter
        // 9 dp converted to pixels and truncated; at density 2.0 this is 18, at 1.5 it is 13.
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, resources.displayMetrics).toInt()
        mBindingData?.rcvSubscribeList?.addItemDecoration(DecorationListHorizontalSubscriber(margin, 0))
        return mBindingData?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUserID = arguments?.getString("USER_ID")
        // Without a USER_ID argument nothing loads until a caller invokes initialize().
        mUserID?.let { initialize(it) }
    }

    // USER_ID 전달받아서 리스트 초기화
    fun initialize(userID: String) {
        // The adapter must be cleared first because the page number is derived from its item
        // count; resetting mIsLastPage lets paging run again.
        mUserID = userID
        mIsLastPage = false
        mBindingData?.pbContentsInitialize?.visibility = View.VISIBLE
        mSubscribeListAdapter?.clearContentsList()
        requestSubscribeList(mUserID)
    }

    /**
     * 구독 채널 API 요청
     * @param userID UserID
     */
    private fun requestSubscribeList(userID: String?) {
        // The page number comes from the items already shown: 0 gives page 1, 50 gives 2, and 73
        // also gives 2 by integer division.
        val totalContentsCount = mBindingData?.rcvSubscribeList?.adapter?.itemCount ?: 0
        // 한 페이지당 50개
        val pageNumber = totalContentsCount / 50 + 1

        // 리스트 요청 정보
        val requestInfo = ListFollowUserRequest.FollowListRequestInfo()
        requestInfo.mMyID = userID
        requestInfo.mPageNumber = pageNumber
        requestInfo.mListCount = 50
        mIsLoading = true
        ListFollowUserRequest.executeFollowingList(requestInfo, object : ListFollowUserRequestListener {
            override fun onPostExecute(followingInfoList: List<FollowInfo>?, isSuccess: Boolean) {
                mIsLoading = false
                if (isSuccess) {
                    // A null or short page ends paging; a full page of exactly 50 keeps it open,
                    // so the next request may return nothing.
                    if ((followingInfoList?.size ?: 0) < 50) {
                        mIsLastPage = true
                    }
                    if (followingInfoList != null) {
                        mSubscribeListAdapter?.addList(followingInfoList)
                    }
                    // The empty label needs both an empty response and an empty adapter; an empty
                    // later page after earlier items keeps the list visible.
                    if ((followingInfoList?.size ?: 0) <= 0 && (mSubscribeListAdapter?.itemCount ?: 0) <= 0) {
                        mBindingData?.tvSubscribeNoList?.visibility = View.VISIBLE
                        if (mSubscribeListFragmentListener != null) {
                            mSubscribeListFragmentListener!!.onNoSubscribe()
                        }
                    } else {
                        mBindingData?.tvSubscribeNoList?.visibility = View.INVISIBLE
                        // Only the first page auto-selects its first entry, and only when that
                        // entry has both an ID and a nickname.
                        if (pageNumber == 1 && followingInfoList != null && followingInfoList.isNotEmpty()) {
                            // 초기 로딩이면 첫번째 아이템 클릭
                            run {
                                // This index is safe because the condition above requires the
                                // response to have at least one item.
                                followingInfoList[0].followUserID?.let { followUserID ->
                                    followingInfoList[0].followUserNickname?.let { followUserNickname ->
                                        mSubscribeListFragmentListener?.onItemClick(followUserID, followUserNickname)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The dialog needs an attached activity, but the listener hears of the failure
                    // either way.
                    if (lifecycleActivity != null) {
                        CommonMessageDialog(lifecycleActivity!!, getString(R.string.error_init_list)).showMessage()
                    }
                    mSubscribeListFragmentListener?.onFailRequest()
                }
                // Runs for every response, hiding the spinner shown by initialize().
                mBindingData?.pbContentsInitialize?.visibility = View.GONE
            }
        })
    }

    /**
     * 구독 리스트 아이템 클릭
     * @param subscribeID 구독아이디
     * @param subscribeNickname 구독자 닉네임
     */
    override fun onItemClick(subscribeID: String, subscribeNickname: String) {
        mSubscribeListFragmentListener?.onItemClick(subscribeID, subscribeNickname)
    }

    /**
     * 구독 채널 리스트의 마지막 포지션
     */
    override fun onScrollLastPosition() {
        // Stops scroll events from stacking requests for the same page or asking past the last
        // one.
        if (mIsLoading || mIsLastPage) {
            return
        }
        requestSubscribeList(mUserID)
    }
}
