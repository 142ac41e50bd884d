/*
 * Supplies a follow-list fragment listener whose list-change and select-complete callbacks both
 * have empty bodies, so those events are ignored.
 */
package kr.co.velvavo.catchmetv.activity

import kr.co.velvavo.catchmetv.fragment.community.FollowListFragment

    class ContentsUploadActivityFollowListListener : FollowListFragment.FollowListFragmentListener {
        override fun onListChange(listCount: Int) {
        }

        override fun onClickSelectCompleteButton() {
        }
    }
