/*
 * Shows a pull-to-refresh, paged list of map contents for one geometry type. Loading runs in two
 * stages. First, initializePOI fetches every point over the whole globe and caches them in
 * mGeometryInfoList, keyed by type value. Then requestContentsList sends asset and material IDs
 * for the next slice of that type's points and appends the returned items to the adapter. Touches
 * on the list are forwarded to talkListFragmentListener, and every request ends in
 * hideRefreshingIcon, which clears all progress indicators.
 */
package kr.co.velvavo.catchmetv.fragment.contents

import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import kotlin.math.min

import kr.co.velvavo.catchmetv.BR
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.adapter.TalkListAdapter
import kr.co.velvavo.catchmetv.adapter.TalkListAdapterListener
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask
import kr.co.velvavo.catchmetv.common.CommonFilePath
import kr.co.velvavo.catchmetv.component.TouchLinearLayoutManager
import kr.co.velvavo.catchmetv.component.TouchRecyclerView
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo
import kr.co.velvavo.catchmetv.data.contents.GeometryInfo
import kr.co.velvavo.catchmetv.databinding.FragmentTalkListBinding
import kr.co.velvavo.catchmetv.fragment.BaseFragment
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog
import kr.co.velvavo.catchmetv.request.CommonRequest

/**
 * Both constructor values are optional; when mGeoInfoType is still null after the first geometry
 * load, the list falls back to gtFishingPoint.
 */
class TalkListFragment(private var talkListFragmentListener: TalkListFragmentListener? = null, var mGeoInfoType: DataManager.GeoInfoType? = null) : BaseFragment() {

    private var bindingData: FragmentTalkListBinding? = null
    /**
     * Each task reference is kept so a new request of the same kind can cancel the previous one
     * before starting.
     */
    private var geometryListRequestTask: HttpRequestTask? = null
    private var contentsListRequestTask: HttpRequestTask? = null

    /**
     * Points per type, keyed by GeoInfoType.value. It stays null until the first successful
     * geometry response, and initializeTalkList checks that null to decide whether the geometry
     * must be loaded first.
     */
    private var mGeometryInfoList: Map<String, List<GeometryInfo>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindingData = DataBindingUtil.inflate(inflater, R.layout.fragment_talk_list, container, false)

        // 레이아웃 바인딩 변수(id 2)에 이 프래그먼트 지정
        bindingData?.setVariable(BR.talkListFragment, this)

        // The adapter and layout manager are attached here, before onViewCreated starts the first
        // load that fills them.
        setEventListener()

        return bindingData?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // 리스트 구분선
        context?.let {
            val dividerItemDecoration = DividerItemDecoration(it, DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(it, R.drawable.recyclerview_divider)?.let { drawable ->
                dividerItemDecoration.setDrawable(drawable)
            }
            bindingData?.trvContents?.addItemDecoration(dividerItemDecoration)
        }


        lifecycleActivity?.let {
            // 새로고침 아이콘 색 지정
            bindingData?.srlParent?.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(it, R.color.main_theme_red))
            bindingData?.srlParent?.setColorSchemeColors(ContextCompat.getColor(it, R.color.white))
        }


        bindingData?.srlParent?.apply {
            // The user must pull 200 pixels before a refresh fires.
            this.setDistanceToTriggerSync(200)
            // A pull refresh reloads the whole geometry cache, not only the contents page, so new
            // points on the server are picked up.
            setOnRefreshListener {
                // 콘텐츠 목록 새로고침
                initializePOI(mGeoInfoType)
            }
        }


        // 콘텐츠 POI 가져오기 시작
        initializePOI(mGeoInfoType)
    }

    private fun setEventListener() {
        bindingData?.trvContents?.setHasFixedSize(true)

        bindingData?.trvContents?.let {
            it.adapter = TalkListAdapter(lifecycleActivity!!, object : TalkListAdapterListener {
                override fun onContentsItemClick(contentsListInfo: ContentsListInfo) {
                    // Only items that pass isNormalFile open the contents screen; a click on any
                    // other item does nothing.
                    if (contentsListInfo.isNormalFile()) {
                        showMainActivityForContents(contentsListInfo, 0L, false)
                    }
                }

                // A null user ID is ignored, so no channel screen opens.
                override fun onUserProfileClick(userID: String?) {
                    userID?.also {
                        showMainActivityForChannel(it)
                    }
                }

                override fun onScrollLastPosition(isLastItem: Boolean) {
                    if (isLastItem) {
                        // 다음 콘텐츠 가져오기 시작
                        bindingData?.pbContentsLoading?.visibility = View.VISIBLE
                    }

                    // A request is made on every call, whatever isLastItem is; the flag only
                    // decides whether the bottom spinner shows. requestContentsList stops by
                    // itself once the adapter holds every point of the type.
                    requestContentsList(mGeoInfoType)
                }
            })
        }

        bindingData?.trvContents?.layoutManager = TouchLinearLayoutManager(lifecycleActivity, LinearLayoutManager.VERTICAL, false)


        // The list view itself is passed along with move and end events, so the listener can act
        // on its scroll state.
        bindingData?.trvContents?.setOnTouchMoveListener(object : TouchRecyclerView.OnTouchMoveListener {
            override fun onTouchStart() {
                talkListFragmentListener?.onTouchStart()
            }

            override fun onTouchMove(moveY: Float) {
                talkListFragmentListener?.onTouchMove(bindingData?.trvContents, moveY)
            }

            override fun onTouchEnd() {
                talkListFragmentListener?.onTouchEnd(bindingData?.trvContents)
            }
        })



    }

    private fun addList(talkList: List<ContentsListInfo>) {
        (bindingData?.trvContents?.adapter as? TalkListAdapter)?.addList(talkList)

        // This is checked after the add, so an empty response on an empty list shows the
        // no-results message.
        setNoSearchVisible((bindingData?.trvContents?.adapter?.itemCount ?: 0) <= 0)
    }

    /**
     * If the cache is empty, this only starts the geometry load. That load's callback calls back
     * here once mGeometryInfoList is filled, and then the list is cleared and paging restarts from
     * index 0.
     */
    fun initializeTalkList(geoInfoType: DataManager.GeoInfoType) {
        if (mGeometryInfoList == null) {
            initializePOI(geoInfoType)
            return
        }

        // 콘텐츠 목록 새로고침
        bindingData?.pbContentsInitialize?.visibility = View.VISIBLE

        (bindingData?.trvContents?.adapter as? TalkListAdapter)?.clearContentsList()

        // Hides the message while the first page loads, so an old no-results text does not stay
        // over the spinner.
        setNoSearchVisible(false)

        requestContentsList(geoInfoType)
    }

    private fun setNoSearchVisible(isVisible: Boolean) {
        // 목록이 없는 경우 메시지 표시하기
        if (isVisible) {
            // Used-sale lists get their own empty message; every other type shares the contents
            // message.
            if (mGeoInfoType == DataManager.GeoInfoType.gtUsedSale) {
                bindingData?.tvNoSearch?.setText(R.string.error_nothing_commodity)
            } else {
                bindingData?.tvNoSearch?.setText(R.string.error_nothing_contents)
            }
            bindingData?.tvNoSearch?.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the view's layout space, unlike GONE.
            bindingData?.tvNoSearch?.visibility = View.INVISIBLE
        }
    }

    private fun requestContentsList(geoInfoType: DataManager.GeoInfoType?) {
        contentsListRequestTask?.cancel(true)

        mGeoInfoType = geoInfoType

        // The adapter's item count is the index of the next point to send, so each call continues
        // where the last page ended.
        var startCount = bindingData?.trvContents?.adapter?.itemCount
        if (startCount == null) {
            startCount = 0
        }

        var geometryListSize = mGeometryInfoList?.get(geoInfoType?.value)?.size
        if (geometryListSize == null) {
            geometryListSize = 0
        }


        // Example: 75 points and 75 items shown means nothing is left, so the call returns without
        // showing the message. With 0 points and 0 items, the no-results text appears.
        if (geometryListSize <= startCount) {
            setNoSearchVisible(geometryListSize <= 0)

            hideRefreshingIcon()

            return
        }

        val url = CommonFilePath.getInstance().materialMapListURI

        val itemList = mutableListOf<LinkedHashMap<String, String>>()
        (startCount until min((startCount + 30), (mGeometryInfoList?.get(geoInfoType?.value)?.size ?: 0))).forEach { index ->
            mGeometryInfoList?.get(geoInfoType?.value)?.get(index)?.also {
                // Each point is sent as an asset_id and mtrl_id pair. With startCount 30 and 75
                // points, indices 30 to 59 are sent, which is a page of at most 30.
                val item = linkedMapOf<String, String>(
                        "asset_id" to it.assetID,
                        "mtrl_id" to it.materialID
                )

                itemList.add(item)
            }
        }

        val requestBody = CommonRequest.getListRequestBodyToXML("Root", "material", itemList)

        contentsListRequestTask = HttpRequestTask(url, requestBody) { hasError, isSuccess, result, _ ->
            try {
                if (!hasError && isSuccess) {
                    // The type's total point count is passed along, or -1 when the type has no
                    // entry in the cache.
                    val talkList = DataManager.getInstance().createContentsList(result, mGeometryInfoList?.get(geoInfoType?.value)?.size ?: -1)
                    addList(talkList)
                } else {
                    lifecycleActivity?.also {
                        val errorMessage = getString(R.string.error_request_area_contents)

                        CommonMessageDialog(it, errorMessage).showMessage()
                    }
                }
            } catch (e: Exception) {
                if (lifecycleActivity != null) {
                    val errorMessage = getString(R.string.error_request_area_contents)

                    CommonMessageDialog(lifecycleActivity!!, errorMessage).showMessage()
                }
            } finally {
                // Runs on success, failure and exception, so the refresh and loading spinners are
                // always cleared.
                hideRefreshingIcon()
            }
        }

        contentsListRequestTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Records the type first, so the callback below can pass it on to initializeTalkList.
     */
    private fun initializePOI(geoInfoType: DataManager.GeoInfoType?) {
        mGeoInfoType = geoInfoType

        geometryListRequestTask?.cancel(true)

        val allGeoInfoType = StringBuilder()
        DataManager.GeoInfoType.values().forEach {
            if (allGeoInfoType.isNotEmpty()) {
                allGeoInfoType.append(", ")
            }

            // Video points are left out; their separator stays, an empty entry the server skips.
            if (it.value != DataManager.GeoInfoType.gtVideoPoint.value) {
                allGeoInfoType.append(it.value)
            }

        }

        val url = CommonFilePath.getInstance().geometryMapListURI

        // These bounds cover the full latitude and longitude range, so every point of the listed
        // types is requested at once.
        val geometryParam = linkedMapOf(
                "geo_info_tp" to allGeoInfoType.toString(),
                "left_top_latitude" to "90",
                "left_top_longitude" to "-180",
                "right_bottom_latitude" to "-90",
                "right_bottom_longitude" to "180"
        )
        val requestBody = CommonRequest.getRequestBodyToXML("Geometry", geometryParam)

        geometryListRequestTask = HttpRequestTask(url, requestBody) { hasError, isSuccess, result, _ ->
            try {
                if (!hasError && isSuccess) {
                    // The whole cache is replaced, so later paging works only on this latest
                    // geometry list.
                    mGeometryInfoList = DataManager.getInstance().createGeometryList(result)

                    // 새로고침 아이콘 감추기
                    bindingData?.srlParent?.isRefreshing = false

                    // The type is read at callback time, not captured at request time, so a later
                    // change of type is picked up.
                    if (mGeoInfoType != null) {
                        initializeTalkList(mGeoInfoType!!)
                    } else {
                        initializeTalkList(DataManager.GeoInfoType.gtFishingPoint)
                    }
                } else {
                    lifecycleActivity?.also {
                        val errorMessage = getString(R.string.error_request_poi)

                        CommonMessageDialog(it, errorMessage).showMessage()
                    }
                }
            } catch (e: Exception) {
                // A parse or handling failure shows a different message from a failed request.
                lifecycleActivity?.also {
                    val errorMessage = getString(R.string.error_request_screen_contents)

                    CommonMessageDialog(it, errorMessage).showMessage()
                }
            } finally {
                hideRefreshingIcon()
            }
        }

        geometryListRequestTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Clears both the refresh indicator and the two progress bars; nothing breaks if they were not
     * showing.
     */
    private fun hideRefreshingIcon() {
        bindingData?.srlParent?.isRefreshing = false

        bindingData?.pbContentsInitialize?.visibility = View.GONE
        bindingData?.pbContentsLoading?.visibility = View.GONE
    }

    /**
     * Returns false when no view binding exists yet.
     */
    fun isRefreshing(): Boolean {
        return bindingData?.srlParent?.isRefreshing == true
    }
}
