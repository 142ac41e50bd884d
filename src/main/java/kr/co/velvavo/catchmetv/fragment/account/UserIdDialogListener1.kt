/*
 * When the dialog's first confirm button is clicked, passes the fragment's mEtUserID field to
 * showSoftKeyBoard; the second confirm and cancel buttons do nothing.
 */
package kr.co.velvavo.catchmetv.fragment.account

import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

class UserIdDialogListener1(private val fragment: JoinUserProfileFragment) : CommonMessageDialog.CommonMessageDialogListener {
    override fun onConfirmButton1Click() {
        fragment.showSoftKeyBoard(fragment.mEtUserID)
    }

    override fun onConfirmButton2Click() {}
    override fun onCancelButtonClick() {}
}
