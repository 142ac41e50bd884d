/*
 * Switches the view pager to the tab's position and then clears the tab click lock, without
 * setting any URL.
 */
package kr.co.velvavo.catchmetv.activity

import com.google.android.material.tabs.TabLayout

    class MainActivityViewPagerSelectLambda(private val activity: MainActivity, private val tab: TabLayout.Tab) : () -> Unit {
        override fun invoke() {
            activity.setViewPagerItem(tab.position)
            activity.tabClickLock = false
        }
    }
