/*
 * Final step of a tab switch: points the shopping fragment at the URL, shows the page for the
 * tab's position, then clears the tab click lock.
 */
package kr.co.velvavo.catchmetv.activity

import com.google.android.material.tabs.TabLayout

    class MainActivityUrlSelectLambda(private val activity: MainActivity, private val url: String, private val tab: TabLayout.Tab) : () -> Unit {
        override fun invoke() {
            activity.parentFragmentShopping?.setURL(url)
            activity.setViewPagerItem(tab.position)
            activity.tabClickLock = false
        }
    }
