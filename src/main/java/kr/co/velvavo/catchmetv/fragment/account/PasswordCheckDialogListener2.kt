/*
 * Reacts only to the first confirm button by handing the fragment's mEtNewPwCheck field to
 * showSoftKeyBoard; the other two button clicks are ignored.
 */
package kr.co.velvavo.catchmetv.fragment.account

import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

class PasswordCheckDialogListener2(private val fragment: JoinUserProfileFragment) : CommonMessageDialog.CommonMessageDialogListener {
    override fun onConfirmButton1Click() {
        fragment.showSoftKeyBoard(fragment.mEtNewPwCheck)
    }

    override fun onConfirmButton2Click() {}
    override fun onCancelButtonClick() {}
}
