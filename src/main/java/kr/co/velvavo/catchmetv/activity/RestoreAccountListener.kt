/*
 * Handles the buttons of the account-restore dialog that LogoActivity's onRestoreAccount shows.
 * Confirming sends a restore request that enables the given ID. On success it starts an SNS login
 * with no profile through the activity's shared listener, and on failure it shows a request error.
 * The other two buttons only hide the spinner.
 */
package kr.co.velvavo.catchmetv.activity

import android.view.View
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.asynctask.userService.LoginRequestTask
import kr.co.velvavo.catchmetv.asynctask.userService.RestoreUserRequest
import kr.co.velvavo.catchmetv.data.join.UserInfo
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

internal class RestoreAccountListener(private val userID: String, private val activity: LogoActivity, private val loginType: UserInfo.LoginType) : CommonMessageDialog.CommonMessageDialogListener {
    override fun onConfirmButton1Click() {
        val setRequestInfo = RestoreUserRequest.RestoreUserRequestInfo()
        setRequestInfo.mRestoreID = userID
        // The restore request is built from this ID and the enable flag alone.
        setRequestInfo.mIsEnable = true

        RestoreUserRequest.execute(setRequestInfo) {
            if (it) {
                activity.dataBinding?.pbLoading?.visibility = View.VISIBLE

                // The same login type is reused, so a restored account logs in the way it
                // originally did.
                val loginRequestTask = LoginRequestTask(userID, "", activity, activity.mLoginRequestTaskListener)
                loginRequestTask.executeSNS(loginType, null)
            } else {
                val error = CommonMessageDialog(activity, activity.getString(R.string.error_request))
                error.showMessage()
            }
        }

        activity.dataBinding?.pbLoading?.visibility = View.GONE
    }

    override fun onConfirmButton2Click() {
        activity.dataBinding?.pbLoading?.visibility = View.GONE
    }

    override fun onCancelButtonClick() {
        activity.dataBinding?.pbLoading?.visibility = View.GONE
    }
}
