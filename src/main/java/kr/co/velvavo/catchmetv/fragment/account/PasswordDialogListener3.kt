/*
 * On the first confirm button the dialog hands mEtNewPw to the fragment's showSoftKeyBoard; the
 * other two button callbacks are left empty.
 */
package kr.co.velvavo.catchmetv.fragment.account

import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

class PasswordDialogListener3(private val fragment: JoinUserProfileFragment) : CommonMessageDialog.CommonMessageDialogListener {
    override fun onConfirmButton1Click() {
        fragment.showSoftKeyBoard(fragment.mEtNewPw)
    }

    override fun onConfirmButton2Click() {}
    override fun onCancelButtonClick() {}
}
