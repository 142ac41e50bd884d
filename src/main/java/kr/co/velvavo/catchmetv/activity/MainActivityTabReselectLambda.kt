/*
 * Takes a result flag and URL for the main activity's tabs. A true result opens a confirm/cancel
 * dialog offering to send the shopping fragment home to that URL. A false result moves the tab bar
 * back to the previously selected page.
 */
package kr.co.velvavo.catchmetv.activity

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

    class MainActivityTabReselectLambda(private val activity: MainActivity) : (Boolean, String) -> Unit {
        override fun invoke(result: Boolean, url: String) {
            if (result) {
                CommonMessageDialog(activity, activity.getString(R.string.catchmemall_go_home), activity.getString(R.string.confirm), null, activity.getString(R.string.cancel), MainActivityCommonMessageDialogListener(activity, url)).showMessage()
            } else {
                // Skipped when the stored index is null or is the shopping tab.
                activity.selectedViewPagerIndex?.let { selectedViewPagerIndex ->
                    if (selectedViewPagerIndex != activity.gnbIndexShopping) {
                        activity.bindingData?.tlGnb?.getTabAt(selectedViewPagerIndex)?.select()
                    }
                }
            }

            // Runs on both branches, so the tab click lock is always released here.
            activity.tabClickLock = false
        }
    }
