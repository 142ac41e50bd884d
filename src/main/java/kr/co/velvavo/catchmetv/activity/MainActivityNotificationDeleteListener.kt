/*
 * Forwards delete-mode events from a navigator fragment to the activity's notification list
 * fragment: toggling select-all, requesting deletion, or leaving delete mode.
 */
package kr.co.velvavo.catchmetv.activity

import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment

    class MainActivityNotificationDeleteListener(private val activity: MainActivity) : NavigatorBaseFragment.OnDeleteEventListener {
        /**
         * The ?. call drops the event when the notification list fragment is null.
         */
        override fun onDeleteCheckButtonClick(isAllCheck: Boolean) { activity.mNotificationListFragment?.setAllCheckMode(isAllCheck) }
        override fun onDeleteButtonClick() { activity.mNotificationListFragment?.deleteRequest() }

        override fun onDeleteCancelButtonClick() {
            activity.mNotificationListFragment?.disableDeleteMode()
        }

    }
