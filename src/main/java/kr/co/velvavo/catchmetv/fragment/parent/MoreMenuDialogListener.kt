/*
 * Handles a more-menu dialog for the current contents. The first confirm button asks the contents
 * to modify itself, and the second deletes it. For crew users, deletion goes through a nested
 * confirmation dialog whose first button calls deleteContents. Other users delete immediately.
 * Cancel does nothing.
 */
package kr.co.velvavo.catchmetv.fragment.parent

import android.content.Context
import androidx.fragment.app.FragmentActivity
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

/**
 *
 *  컨텐츠 수정 및 삭제 처리 리스너
 *
 */
class MoreMenuDialogListener(private var contents: ParentFragmentContents, private val activity:FragmentActivity): CommonMessageDialog.CommonMessageDialogListener {
    override fun onConfirmButton1Click() {
        // 컨텐츠 수정
        contents.modifyContents()
    }

    override fun onCancelButtonClick() {
    }

    override fun onConfirmButton2Click() {
        // 컨텐츠 삭제
        if (MyInfo.getInstance().loginUserInfo.isCrew) {
            // 크루일때만 삭제컨펌창 표시
            CommonMessageDialog(
                activity as Context, contents.getString(R.string.delete_contents_confirm), contents.getString(
                    R.string.delete), null, contents.getString(R.string.close), object :
                    CommonMessageDialog.CommonMessageDialogListener {
                    override fun onConfirmButton1Click() {
                        // Deletion happens only from this callback, so dismissing the nested
                        // dialog through its other buttons leaves the contents untouched.
                        contents.deleteContents()
                    }

                    override fun onCancelButtonClick() {}

                    override fun onConfirmButton2Click() {}
                }
            ).showMessage()
        } else {
            contents.deleteContents()
        }
    }
}
