/*
 * Restores a withdrawn account and logs the user straight in when the dialog's first confirm
 * button is pressed. The restore request carries the fragment's user ID with mIsEnable set. On
 * success, a LoginRequestTask runs executeSNS with the user's login type. Its result either hands
 * control to the fragment listener's onLogin or sends the user back to the login screen. A failed
 * restore only shows a generic error dialog, and the other buttons do nothing.
 */
package kr.co.velvavo.catchmetv.fragment.account

import androidx.fragment.app.FragmentActivity

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.asynctask.userService.LoginRequestTask
import kr.co.velvavo.catchmetv.asynctask.userService.RestoreUserRequest
import kr.co.velvavo.catchmetv.data.join.UserInfo
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

class RestoreUserDialogListener(
    private val fragment: JoinUserProfileFragment,
    private val activity: FragmentActivity
) : CommonMessageDialog.CommonMessageDialogListener {
    override fun onConfirmButton1Click() {
        // 탈퇴회원 복구 요청
        val restoreUserRequestInfo = RestoreUserRequest.RestoreUserRequestInfo()
        restoreUserRequestInfo.mRestoreID = fragment.mUserInfo.getmUserID()
        restoreUserRequestInfo.mIsEnable = true
        RestoreUserRequest.execute(restoreUserRequestInfo) { isSuccess ->
            if (isSuccess) {
                // 복구성공 즉시 로그인
                LoginRequestTask(
                    fragment.mUserInfo.getmUserID(),
                    "",
                    fragment.lifecycleActivity,
                    object : LoginRequestTask.LoginRequestTaskListener {
                        // Completion calls onLogin without reading the isSucess flag.
                        override fun onComplete(isSucess: Boolean) {
                            fragment.mJoinUserProfileFragmentListener?.onLogin()
                        }
                        override fun onError(errorMessage: String) {
                            // The error dialog is built on the constructor's activity but shown
                            // only while the fragment still has one; the redirect and finish run
                            // either way.
                            if (fragment.lifecycleActivity != null) {
                                CommonMessageDialog(activity, errorMessage).showMessage()
                            }
                            fragment.showLoginActivity() // 로그인 액티비티로 이동
                            fragment.lifecycleActivity?.finish()
                        }
                        override fun onSignup(loginType: UserInfo.LoginType, snsUserInfo: LoginRequestTask.SNSUserInfo) {}
                        override fun onRestoreAccount(
                            userID: String,
                            loginType: UserInfo.LoginType
                        ) {
                        }
                    }).executeSNS(fragment.mUserInfo.loginType, null)
            } else {
                CommonMessageDialog(
                    activity,
                    fragment.getString(R.string.error_request)
                ).showMessage()
            }
        }
    }

    override fun onConfirmButton2Click() {}
    override fun onCancelButtonClick() {}
}
