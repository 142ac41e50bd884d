/*
 * On the first confirm button the dialog hands mEtNewNickname to the fragment's showSoftKeyBoard;
 * the second confirm and cancel callbacks are left empty.
 */
package kr.co.velvavo.catchmetv.fragment.account

import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

class NicknameDialogListener3(private val fragment: JoinUserProfileFragment) : CommonMessageDialog.CommonMessageDialogListener {
    override fun onConfirmButton1Click() {
        fragment.showSoftKeyBoard(fragment.mEtNewNickname)
    }

    override fun onConfirmButton2Click() {}
    override fun onCancelButtonClick() {}
}
