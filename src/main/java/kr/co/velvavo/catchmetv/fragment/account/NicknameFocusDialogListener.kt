/*
 * Puts the soft keyboard on the fragment's new-nickname field when the dialog's first confirm
 * button is pressed; the other buttons do nothing.
 */
package kr.co.velvavo.catchmetv.fragment.account

import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

/**
 * 닉네임 포커스 - 팝업 이벤트 Listener
 */
class NicknameFocusDialogListener(private val fragment: JoinUserProfileFragment) : CommonMessageDialog.CommonMessageDialogListener {
    override fun onConfirmButton1Click() {
        fragment.showSoftKeyBoard(fragment.mEtNewNickname) // 소프트 키보드 표시
    }

    override fun onConfirmButton2Click() {}
    override fun onCancelButtonClick() {}
}
