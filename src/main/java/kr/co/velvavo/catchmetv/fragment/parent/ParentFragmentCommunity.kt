/*
 * Hosts the community board. The view is inflated through data binding, then a horizontal category
 * menu is filled from the geo-info types and one talk-list child fragment is placed in the content
 * container. A menu click reloads the talk list for the chosen type, or only records the type if
 * the list is already refreshing. Touch events from the talk list are forwarded to the parent
 * listener, with null passed as the last argument.
 */
package kr.co.velvavo.catchmetv.fragment.parent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import java.util.HashMap
import kr.co.velvavo.catchmetv.BR
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.common.CommonConst
import kr.co.velvavo.catchmetv.component.HorizontalScrollMenu
import kr.co.velvavo.catchmetv.component.TouchRecyclerView
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.databinding.ParentFragmentCommunityBinding
import kr.co.velvavo.catchmetv.fragment.BaseParentFragment
import kr.co.velvavo.catchmetv.fragment.contents.TalkListFragment
import kr.co.velvavo.catchmetv.fragment.contents.TalkListFragmentListener

/**
 *
 * ParentFragment -> TalkList:커뮤니티 게시판
 *
 */
class ParentFragmentCommunity: BaseParentFragment(), TalkListFragmentListener {
    private var bindingData: ParentFragmentCommunityBinding? = null
    /**
     * Created on the first show and reused afterwards, so showing the list again within this
     * fragment keeps the same child instance.
     */
    private var mTalkListFragment:TalkListFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Data Binding
        bindingData =
            DataBindingUtil.inflate<ParentFragmentCommunityBinding>(
                inflater,
                R.layout.parent_fragment_community,
                container,
                false
            )
        // 바인딩 변수 ID 14 에 이 프래그먼트 지정
        bindingData?.setVariable(BR.parentFragmentCommunity, this)

        return bindingData?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set bindingData, because initialization reads the menu view
        // from the binding.
        initialize()
    }

    private fun initialize() {
        // 태그메뉴
        initializeRecommandTagMenu()

        // 팬톡
        showTalkListFragment()
    }

    /**
     * 팬톡
     */
    private fun showTalkListFragment() {
        var transaction = childFragmentManager.beginTransaction()
        if (mTalkListFragment == null) {
            // Starts with the fishing-point type, which matches the menu item that addMenuItem
            // receives with its flags set below.
            mTalkListFragment = TalkListFragment(this, DataManager.GeoInfoType.gtFishingPoint)
        }
        mTalkListFragment?.let {
            transaction.replace(R.id.fl_contents_fragment_container, it)
        }
        transaction.commit()
    }

    /**
     * 추천 위치
     */
    private fun initializeRecommandTagMenu() {
        // Clearing first keeps repeated calls from adding duplicate menu items.
        bindingData?.hsmCategory?.clearMenuItems()
        for (geoInfoType in DataManager.GeoInfoType.values()) {
            // Four types are left out of the menu. Every other enum value becomes one item, keyed
            // by its value.
            if (geoInfoType.value == DataManager.GeoInfoType.gtNone.value ||
                geoInfoType.value == DataManager.GeoInfoType.gtVideoPoint.value ||
                geoInfoType.value == DataManager.GeoInfoType.gtEvent.value ||
                geoInfoType.value == DataManager.GeoInfoType.gtUsedSale.value) {
                continue
            }

            val item = CommonConst.RecommandTagMenuItem()
            item.mKey = geoInfoType.value
            item.mName = geoInfoType.typeText
            item.mIconImageResID = geoInfoType.categoryIconResID
            // The three boolean flags are true for fishing point, lodge and fishing point again,
            // in that order. Their meaning is defined by addMenuItem.
            bindingData?.hsmCategory?.addMenuItem(
                item, geoInfoType == DataManager.GeoInfoType.gtFishingPoint, geoInfoType == DataManager.GeoInfoType.gtLodge,
                geoInfoType == DataManager.GeoInfoType.gtFishingPoint,
                object : HorizontalScrollMenu.HorizontalScrollMenuClickListener {
                    override fun onClick(mSelectedMenuItemList: HashMap<String, CommonConst.RecommandTagMenuItem>?) {
                        // While the list is mid-refresh, only the type is stored instead of
                        // starting a reload. If the fragment is null, null == false fails and the
                        // else branch does nothing.
                        if (mTalkListFragment?.isRefreshing() == false) {
                            mTalkListFragment?.initializeTalkList(geoInfoType)
                        } else {
                            mTalkListFragment?.mGeoInfoType = geoInfoType
                        }
                    }
                }
            )
        }
    }

    override fun onTouchStart() {
        baseParentFragmentListener?.onTouchStart()
    }

    override fun onTouchMove(touchRecyclerView: TouchRecyclerView?, moveY:Float) {
        // Move and end events without a recycler view are dropped rather than forwarded.
        touchRecyclerView?.let {
            baseParentFragmentListener?.onTouchMove(it, moveY, null)
        }
    }

    override fun onTouchEnd(touchRecyclerView: TouchRecyclerView?) {
        touchRecyclerView?.let {
            baseParentFragmentListener?.onTouchEnd(it, null)
        }
    }

}
