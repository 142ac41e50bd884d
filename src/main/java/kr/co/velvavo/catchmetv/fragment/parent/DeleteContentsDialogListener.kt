/*
 * Implements the callbacks of a delete-confirmation dialog. Only the first confirm button does
 * anything: it closes the contents, while cancel and the second confirm button are no-ops.
 */
package kr.co.velvavo.catchmetv.fragment.parent

import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

/**
 *
 * 컨텐츠 삭제 확인 리스너
 *
 */
class DeleteContentsDialogListener(private val contents:ParentFragmentContents): CommonMessageDialog.CommonMessageDialogListener {
    override fun onConfirmButton1Click() {
        // 컨텐츠 닫기
        contents.closeContents()
    }

    override fun onCancelButtonClick() {
    }

    override fun onConfirmButton2Click() {
    }
}
