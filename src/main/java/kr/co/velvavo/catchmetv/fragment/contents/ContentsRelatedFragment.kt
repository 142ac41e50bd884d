/*
 * Shows related contents in a two-column grid and loads them from the server page by page.
 * onCreateView inflates the binding and calls setEventListener, which creates the grid adapter and
 * the default response listener, so the view must exist before requestContentsRelatedList is
 * called. A request builds an XML body and runs on the thread pool. Its response is appended to
 * the adapter, switches the loading bar, more button and empty text, and then calls
 * onInitializeComplete. The more button only hides itself, shows the loading bar and signals the
 * host through onScrollLastPosition(false).
 */
package kr.co.velvavo.catchmetv.fragment.contents

import android.os.AsyncTask
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import java.util.LinkedHashMap
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.adapter.ContentsImageListAdapter
import kr.co.velvavo.catchmetv.adapter.ContentsImageListAdapterListener
import kr.co.velvavo.catchmetv.adapter.DecorationListVertical
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask.HttpRequestTaskListener
import kr.co.velvavo.catchmetv.common.CommonFilePath
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo
import kr.co.velvavo.catchmetv.databinding.FragmentContentsRelatedBinding
import kr.co.velvavo.catchmetv.fragment.BaseFragment
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog
import kr.co.velvavo.catchmetv.request.CommonRequest

class ContentsRelatedFragment : BaseFragment() {
    private var bindingData: FragmentContentsRelatedBinding? = null

    private var mContentsRelatedAdapter: ContentsImageListAdapter? = null

    private var mContentsRelatedFragmentListener: ContentsRelatedFragmentListener? = null

    interface ContentsRelatedFragmentListener {
        fun onInitializeComplete()
        fun onScrollLastPosition(isLastItem: Boolean)
    }

    private var mContentsRelatedRequestTaskListener: HttpRequestTaskListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindingData = DataBindingUtil.inflate(inflater, R.layout.fragment_contents_related, container, false)
        bindingData?.setVariable(4, this)
        setEventListener()
        return bindingData?.root
    }

    /**
     * 프래그먼트 리스너 설정
     */
    fun setContentsFragmentListener(listener: ContentsRelatedFragmentListener?) {
        mContentsRelatedFragmentListener = listener
    }

    /**
     * 초기 이벤트 리스너 설정
     */
    private fun setEventListener() {
        // 2dp of padding and a 16dp gap between items are converted to pixels for the current
        // screen density.
        val rcvPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics).toInt()

        val rcvItemDivider = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()

        // The last argument, 2, matches the span count of the GridLayoutManager set below.
        bindingData?.rcvRelated?.addItemDecoration(DecorationListVertical(rcvPadding, rcvItemDivider, 2))

        lifecycleActivity?.let {
            mContentsRelatedAdapter = ContentsImageListAdapter(it, 2, null, activitySwitchingListener,
                object : ContentsImageListAdapterListener {
                    // Only item clicks do anything here; the delete, modify, protest, favorites
                    // and scroll callbacks are left empty.
                    override fun onContentsDeleteClick(contentsListInfo: ContentsListInfo, listIndex: Int) {
                    }

                    override fun onContentsModifyClick(contentsListInfo: ContentsListInfo) {
                    }

                    override fun onContentsProtestClick(contentsListInfo: ContentsListInfo) {
                    }

                    override fun onContentsItemClick(contentsListInfo: ContentsListInfo) {
                        // Items that are still transcoding or in an error state ignore the click.
                        if (!contentsListInfo.isFileTranscoding() && !contentsListInfo.isFileError()) showMainActivityForContents(contentsListInfo, 0L, false)
                    }

                    override fun onDeleteFavoritesList(contentsListInfo: ContentsListInfo, listIndex: Int) {
                    }

                    override fun onScrollLastPosition(isLastItem: Boolean) {
                    }
                },
                null,
                null
            )

            bindingData?.rcvRelated?.layoutManager = GridLayoutManager(lifecycleActivity, 2)
            bindingData?.rcvRelated?.adapter = mContentsRelatedAdapter
        }

        // This is the default handler for the server response. It is used whenever a request gets
        // no listener of its own.
        mContentsRelatedRequestTaskListener = HttpRequestTaskListener { resultCode, isResult, responseStr, header ->
            try {
                // On failure the loading bar is hidden and the more button is shown again so the
                // user can retry; the catch block below does the same.
                if (!isResult || resultCode) {
                    bindingData?.pbContentsLoading?.visibility = View.GONE
                    bindingData?.btMoreReply?.visibility = View.VISIBLE

                    lifecycleActivity?.let { activity ->
                        CommonMessageDialog(activity, getString(R.string.error_init_list)).showMessage()
                    }

                    return@HttpRequestTaskListener
                }

                // 1. 릴레이티드 리스트 생성 및 더 불러오기 여부 처리
                val list: List<ContentsListInfo> = DataManager.getInstance().createContentsList(responseStr)

                if (list.isEmpty()) {
                    // The no-related message appears only when nothing has been loaded yet. An
                    // empty later page just ends loading and keeps the items already shown.
                    if ((mContentsRelatedAdapter?.itemCount ?: 0) <= 0) {
                        bindingData?.tvNoRelatedContents?.visibility = View.VISIBLE
                        bindingData?.btMoreReply?.visibility = View.GONE
                    }

                    return@HttpRequestTaskListener
                }

                // 2. UI 처리
                mContentsRelatedAdapter?.addList(list, ContentsImageListAdapter.MenuType.NONE)
                bindingData?.pbContentsLoading?.visibility = View.GONE

                val curItemCount = mContentsRelatedAdapter?.itemCount ?: 0

                // The more button stays visible while fewer than 60 items are loaded and the total
                // reported in the first item is not reached. For example, 40 loaded with a total
                // of 100 shows it, while 60 loaded hides it.
                if (curItemCount < 60 && curItemCount < list[0].listMaxCount) {
                    bindingData?.btMoreReply?.visibility = View.VISIBLE
                } else {
                    bindingData?.btMoreReply?.visibility = View.GONE
                }

                // 3. 완료 처리
                mContentsRelatedFragmentListener?.onInitializeComplete()
            } catch (e: Exception) {
                bindingData?.pbContentsLoading?.visibility = View.GONE
                bindingData?.btMoreReply?.visibility = View.VISIBLE

                lifecycleActivity?.let { activity ->
                    CommonMessageDialog(activity, getString(R.string.error_init_list)).showMessage()
                }
            }
        }
    }

    /**
     * 정보요청 함수
     */
    fun requestContentsRelatedList(assetID: String?, materialID: String?, pageNumber: Int?, itemCountAtOnce: Int?, httpRequestTaskListener: HttpRequestTaskListener?) {
        bindingData?.tvNoRelatedContents?.visibility = View.GONE

        // LinkedHashMap keeps the parameters in the order they are put.
        val bodyParam: MutableMap<String, String> = LinkedHashMap()
        if (pageNumber != null && itemCountAtOnce != null) {
            bodyParam["pg"] = pageNumber.toString()
            bodyParam["size"] = itemCountAtOnce.toString()
        } else {
            // With no explicit paging, the next page is derived from the loaded count in pages of
            // 20. For example, 40 items give pg=3, and an empty adapter gives pg=1.
            bodyParam["pg"] = ((mContentsRelatedAdapter?.itemCount ?: 0) / 20 + 1).toString()
            bodyParam["size"] = "20"
        }

        // A null asset or material ID is left out of the body instead of being sent.
        assetID?.let {
            bodyParam["asset_id"] = it
        }

        materialID?.let {
            bodyParam["mtrl_id"] = it
        }

        bodyParam["use_yn"] = "Y"
        bodyParam["in_service_yn"] = "Y"

        val body = CommonRequest.getRequestBodyToXML("Material", bodyParam)
        // A listener passed in replaces the default one. The default is only assigned in
        // onCreateView, so it is null until then.
        val requestTask = HttpRequestTask(CommonFilePath.getInstance().relatedContentsListURI, body, httpRequestTaskListener ?: mContentsRelatedRequestTaskListener)
        requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * 릴레이티드리스트 초기화
     */
    fun clearRelatedList() {
        // After clearing, the next request without explicit paging starts again from page 1.
        mContentsRelatedAdapter?.clearContentsList()
    }

    /**
     * 더 불러오기 클릭 이벤트
     */
    fun onMoreButtonClick() {
        bindingData?.btMoreReply?.visibility = View.GONE
        bindingData?.pbContentsLoading?.visibility = View.VISIBLE

        mContentsRelatedFragmentListener?.onScrollLastPosition(false)
    }

    /**
     * 컨텐츠 리스트 취득
     */
    val relatedList: List<ContentsListInfo>?
        get() = mContentsRelatedAdapter?.contentsList
}
