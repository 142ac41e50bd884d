/*
 * Main-activity follow-list fragment listener that ignores both list-change and select-complete
 * events, since neither callback has a body.
 */
package kr.co.velvavo.catchmetv.activity

import kr.co.velvavo.catchmetv.fragment.community.FollowListFragment

    class MainActivityFollowListListener : FollowListFragment.FollowListFragmentListener {
        override fun onListChange(listCount: Int) {
        }

        override fun onClickSelectCompleteButton() {
        }
    }
