/*
 * Handles the text-input dialog for filing an objection to the current contents. Empty input shows
 * an error message. Otherwise the asset ID, material ID, logged-in user ID and text are sent with
 * InsertBoardRequest, and the boolean result picks a success or an error message. Confirming any
 * of these message dialogs, or cancelling the input, re-hides the system UI while the video player
 * is full screen. Messages shown in full screen use the variant that keeps the system UI hidden.
 */
package kr.co.velvavo.catchmetv.fragment.parent

import android.content.Context
import androidx.fragment.app.FragmentActivity
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.asynctask.contentsService.InsertBoardRequest
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

/**
 *
 * 컨텐츠 이의신청 입력 리스너
 *
 */
class ProtestInputDialogListener(private val activity:FragmentActivity?, private val contents:ParentFragmentContents): CommonMessageDialog.CommonMessageInputDialogListener {
    override fun onOkButtonClick(inputText: String) {
        // Only the exact empty string counts as empty, so whitespace-only text is still sent to
        // the server.
        if (inputText == "") {
            // 빈값 ( Error popup )
            CommonMessageDialog(
                activity as Context,
                contents.getString(R.string.protest_reason_input),
                object : CommonMessageDialog.CommonMessageDialogListener {
                    override fun onConfirmButton1Click() {
                        // 전체 화면 해제하였으면 다시 전체화면으로 변경
                        if (contents.mVideoPlayerFragment?.isFullScreen == true) {
                            contents.setHideSystemUIFlag()
                        }
                    }
                    override fun onCancelButtonClick() {}
                    override fun onConfirmButton2Click() {}
                }
            ).run {
                // 비디오가 전체화면인 경우, 전체화면에서 팝업이 표시되도록 함.
                if (contents.mVideoPlayerFragment?.isFullScreen == true) {
                    showMessageWithOutSystemUI()
                } else {
                    showMessage()
                }
            }
        } else {
            // 이의신청 서버로 전송(콜백: 결과팝업)
            val info = InsertBoardRequest.InsertBoardRequestInfo().apply {
                // Both IDs become null when mContentsListInfo is null; the request is still built
                // and executed.
                mAssetID = contents.mContentsListInfo?.assetID
                mMaterialID = contents.mContentsListInfo?.materialID
                // Read from the MyInfo singleton's current login info at the moment OK is pressed.
                mUserID = MyInfo.getInstance().loginUserInfo.getmUserID()
                mContents = inputText
            }
            // The callback receives true on success. The result dialogs are built only after the
            // request completes, using the activity captured when this listener was constructed.
            InsertBoardRequest.execute(info) {
                if (it) {
                    // Success ( Complete popup )
                    CommonMessageDialog(
                        activity as Context,
                        contents.getString(R.string.complete_protest),
                        object : CommonMessageDialog.CommonMessageDialogListener {
                            override fun onConfirmButton1Click() {
                                // 전체 화면 해제하였으면 다시 전체화면으로 변경
                                if (contents.mVideoPlayerFragment?.isFullScreen == true) {
                                    // This is the same restore step as in the empty-input dialog,
                                    // applied once the success message is confirmed.
                                    contents.setHideSystemUIFlag()
                                }
                            }
                            override fun onCancelButtonClick() {}
                            override fun onConfirmButton2Click() {}
                        }
                    ).run {
                        // 비디오가 전체화면인 경우, 전체화면에서 팝업이 표시되도록 함.
                        if (contents.mVideoPlayerFragment?.isFullScreen == true) {
                            showMessageWithOutSystemUI()
                        } else {
                            showMessage()
                        }
                    }
                } else {
                    // Error ( Error popup )
                    CommonMessageDialog(
                        activity as Context,
                        contents.getString(R.string.error_request),
                        object : CommonMessageDialog.CommonMessageDialogListener {
                            override fun onConfirmButton1Click() {
                                // 전체 화면 해제하였으면 다시 전체화면으로 변경
                                if (contents.mVideoPlayerFragment?.isFullScreen == true) {
                                    contents.setHideSystemUIFlag()
                                }
                            }
                            override fun onCancelButtonClick() {}
                            override fun onConfirmButton2Click() {}
                        }
                    ).run {
                        // 비디오가 전체화면인 경우, 전체화면에서 팝업이 표시되도록 함.
                        if (contents.mVideoPlayerFragment?.isFullScreen == true) {
                            showMessageWithOutSystemUI()
                        } else {
                            showMessage()
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancelling the input also re-hides the system UI in full screen, matching the confirm
     * handlers of the message dialogs.
     */
    override fun onCancelButtonClick() {
        // 전체 화면 해제하였으면 다시 전체화면으로 변경
        if (contents.mVideoPlayerFragment?.isFullScreen == true) {
            contents.setHideSystemUIFlag()
        }
    }
}
