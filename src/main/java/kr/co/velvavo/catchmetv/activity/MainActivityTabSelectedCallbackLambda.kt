/*
 * Runs after a tab selection is checked. On a true result, it sets the shopping fragment's bottom
 * margin so it clears any minimised content player. It then slides the navigator container upward
 * and hands MainActivityUrlSelectLambda to that animation to load the URL, switch pages and
 * release the click lock. On a false result, it restores the previously selected tab and releases
 * the lock at once.
 */
package kr.co.velvavo.catchmetv.activity

import android.view.View
import com.google.android.material.tabs.TabLayout
import kr.co.velvavo.catchmetv.component.FrameTranslateLayout

    class MainActivityTabSelectedCallbackLambda(private val activity: MainActivity, private val tab: TabLayout.Tab) : (Boolean, String) -> Unit {
        override fun invoke(result: Boolean, url: String) {
            if (result) {
                val parentFragmentContents = activity.mParentFragmentContents
                // The player height is used only when the contents view is visible and
                // isResizeMin() returns true; a null height counts as 0.
                if (parentFragmentContents?.getView()?.visibility == View.VISIBLE && parentFragmentContents.isResizeMin() == true) {
                    // 콘텐츠 화면이 떠 있는 경우.
                    // 컨텐츠 높이를 쇼핑탭 하단에 더한다.
                    activity.parentFragmentShopping?.setBottomMargin(parentFragmentContents.getPlayerHeight()?: 0)
                } else {
                    // 컨텐츠 화면이 없을 경우.
                    // 쇼핑탭 하단 마진을 0 으로 설정한다.
                    activity.parentFragmentShopping?.setBottomMargin(0)
                }

                // The slide distance is the container's own height, or 0 when it is null. The
                // click lock stays set here; the lambda passed to the animation clears it.
                activity.bindingData?.let { data ->
                    data.flNavigatorFragmentContainer?.translateAnimation(FrameTranslateLayout.VerticalTranslateSet.VtsTop,
                        activity.bindingData?.flNavigatorFragmentContainer?.height ?: 0,
                        MainActivityUrlSelectLambda(activity, url, tab)
                    )
                }
            }
            else {
                // Reselects the earlier tab so the tab bar matches the shown page. This is skipped
                // when that index is null or is the shopping tab.
                activity.selectedViewPagerIndex?.let { selectedViewPagerIndex ->
                    if (selectedViewPagerIndex != activity.gnbIndexShopping) {
                        activity.bindingData?.tlGnb?.getTabAt(selectedViewPagerIndex)?.select()
                    }
                }
                // Only this branch releases the lock directly.
                activity.tabClickLock = false
            }
        }
    }
