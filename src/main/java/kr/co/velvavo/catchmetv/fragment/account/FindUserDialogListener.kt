/*
 * The first confirm button opens the find-user screen with the fragment's user ID, then finishes
 * the host activity if it is still attached; the other buttons do nothing.
 */
package kr.co.velvavo.catchmetv.fragment.account

import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

class FindUserDialogListener(private val fragment: JoinUserProfileFragment) : CommonMessageDialog.CommonMessageDialogListener {
    override fun onConfirmButton1Click() {
        // 아이디 찾기 화면으로 이동
        fragment.showFindUserActivity(fragment.mUserInfo.getmUserID())
        fragment.lifecycleActivity?.finish()
    }

    override fun onConfirmButton2Click() {}
    override fun onCancelButtonClick() {}
}
