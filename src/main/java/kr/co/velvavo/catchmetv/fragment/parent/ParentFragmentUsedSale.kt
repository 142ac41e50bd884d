/*
 * Shows a talk list of used-sale posts inside a child container and passes its touch events up to
 * the parent listener. The view is inflated through data binding. Once it is created, initialize
 * replaces the container with a TalkListFragment that is created only once and reused on later
 * calls. Touch callbacks from that list are forwarded to baseParentFragmentListener, with move and
 * end events dropped when no recycler view is given.
 */
package kr.co.velvavo.catchmetv.fragment.parent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.component.TouchRecyclerView
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.databinding.ParentFragmentUsedSaleBinding
import kr.co.velvavo.catchmetv.fragment.BaseParentFragment
import kr.co.velvavo.catchmetv.fragment.contents.TalkListFragment
import kr.co.velvavo.catchmetv.fragment.contents.TalkListFragmentListener

/**
 * 중고나라
 */
class ParentFragmentUsedSale : BaseParentFragment(), TalkListFragmentListener
{
	private var bindingData = null as ParentFragmentUsedSaleBinding?

	/** 프래그먼트 객체 - 톡 */
	private var mTalkListFragment = null as TalkListFragment?

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
	{
		// 레이아웃 데이터 바인딩
		bindingData = DataBindingUtil.inflate(inflater, R.layout.parent_fragment_used_sale, container, false)
		bindingData?.setVariable(14, this)

		return bindingData?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)

		// 초기화
		initialize()
	}

	// region 초기화(initialize) 함수
	/**
	 * 초기화
	 */
	private fun initialize()
	{
		// 중고거래 톡 프래그먼트 보여주기
		showUsedSaleFragment()
	}

	private fun showUsedSaleFragment()
	{
		childFragmentManager.beginTransaction().let { t ->
			// 톡 프래그먼트 객체가 없다면 생성
			if(mTalkListFragment == null)
			{
				// This fragment is passed in as the list's listener, so the touch overrides below
				// receive its events.
				mTalkListFragment = TalkListFragment(this, DataManager.GeoInfoType.gtUsedSale)
			}

			mTalkListFragment?.let {
				t.replace(R.id.fl_contents_fragment_container, it)
			}
			// The let block returns the transaction so that commit applies to it.
			t
		}.commit()
	}
	// endregion

	// region 터치(touch) 관련 함수 - 리스너 함수 오버라이드

	override fun onTouchStart()
	{
		baseParentFragmentListener?.onTouchStart()
	}

	override fun onTouchMove(touchRecyclerView: TouchRecyclerView?, moveY: Float)
	{
		touchRecyclerView?.let { t ->
			baseParentFragmentListener?.onTouchMove(t, moveY, null)
		}
	}

	override fun onTouchEnd(touchRecyclerView: TouchRecyclerView?)
	{

		touchRecyclerView?.let { t ->
			baseParentFragmentListener?.onTouchEnd(t, null)
		}
	}
	// endregion
}
