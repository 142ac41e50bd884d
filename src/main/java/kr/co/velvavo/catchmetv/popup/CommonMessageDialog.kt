/*
 * Shows a modal message in one of three layouts built from one XML layout: a single OK button, a
 * row of up to three choice buttons, or that row plus a text field. The constructor used sets two
 * mode flags and the texts. onCreate runs when the dialog is first shown; it finds the views and
 * sets their visibility from those flags. showMessage and showMessageWithOutSystemUI first dismiss
 * the dialog last shown through either of them, which a process-wide holder keeps. Each button
 * forwards to the supplied listener and then dismisses, and companion helpers build the login and
 * certification prompts.
 */
package kr.co.velvavo.catchmetv.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import kotlin.jvm.JvmStatic

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.listener.ActivitySwitchingListener

class CommonMessageDialog : Dialog {
    private var mTvMessage: TextView? = null
    private var mEtInput: EditText? = null
    private var mLlConfirmButtons: LinearLayout? = null
    private var mBtOk: Button? = null
    private var mBtConfirm1: Button? = null
    private var mViewConfirm2Line: View? = null
    private var mBtConfirm2: Button? = null
    private var mBtConfirmCancel: Button? = null

    /**
     * Together these pick the layout: false/false is OK-only, true/false is the choice row, and
     * true/true is the choice row with the input field.
     */
    private var mIsConfirmDialog = false
    private var mIsInputDialog = false
    private var mMessage: String? = null
    private var mInputHintString: String? = null
    private var mConfirmButton1Text: String? = null
    private var mConfirmButton2Text: String? = null
    private var mCancelButtonText: String? = null
    /**
     * No constructor sets more than one of the two listeners. Click handlers call both through
     * safe calls, so the unset one is skipped.
     */
    private var mCommonMessageInputDialogListener: CommonMessageInputDialogListener? = null
    private var mCommonMessageDialogListener: CommonMessageDialogListener? = null

    // 확인 메시지 다이얼로그
    constructor(context: Context, message: String): super(context, android.R.style.Theme_Translucent_NoTitleBar) {
        mIsConfirmDialog = false
        mIsInputDialog = false
        mMessage = message
    }

    // 리스너가 있는 확인 메시지 다이얼로그
    constructor(context: Context, message: String, commonMessageDialogListener: CommonMessageDialogListener?): super(context, android.R.style.Theme_Translucent_NoTitleBar) {
        mIsConfirmDialog = false
        mIsInputDialog = false
        mMessage = message
        // With this constructor the OK button reports to onConfirmButton1Click before dismissing.
        mCommonMessageDialogListener = commonMessageDialogListener
    }

    // 선택 다이얼로그
    constructor(context: Context, message: String, confirmButton1Text: String?, confirmButton2Text: String?, cancelButtonText: String?,
                commonMessageDialogListener: CommonMessageDialogListener?): super(context, android.R.style.Theme_Translucent_NoTitleBar) {
        // A null button1 or cancel text keeps the label from the layout, while a null
        // confirmButton2Text hides the second button and its divider.
        mIsConfirmDialog = true
        mIsInputDialog = false
        mMessage = message
        mConfirmButton1Text = confirmButton1Text
        mConfirmButton2Text = confirmButton2Text
        mCancelButtonText = cancelButtonText
        mCommonMessageDialogListener = commonMessageDialogListener
    }

    // 콘텐츠 입력 다이얼로그
    constructor(context: Context, message: String, inputHintString: String?, confirmButton1Text: String?, confirmButton2Text: String?,
                cancelButtonText: String?, commonMessageInputDialogListener: CommonMessageInputDialogListener?): super(context, android.R.style.Theme_Translucent_NoTitleBar) {
        mIsConfirmDialog = true
        // Only the input listener is stored, so the second button, if shown, only dismisses and
        // onConfirmButton2Click is never delivered.
        mIsInputDialog = true
        mMessage = message
        mInputHintString = inputHintString
        mConfirmButton1Text = confirmButton1Text
        mConfirmButton2Text = confirmButton2Text
        mCancelButtonText = cancelButtonText
        mCommonMessageInputDialogListener = commonMessageInputDialogListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before every findViewById below, which would otherwise find nothing.
        setContentView(R.layout.dialog_common_message)

        // Hands the inflated decor view to DataManager's device-scale resize before the width is
        // set below.
        DataManager.getInstance().setResizeViewFromDeviceScale(window?.decorView)

        // 다이얼로그 사이즈 지정
        val displayMetrics = context.resources.displayMetrics
        val ll_dialog_parent = findViewById<LinearLayout>(R.id.ll_dialog_parent)
        val marginSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60F, context.resources.displayMetrics).toInt()

        // Width is the shorter screen side minus 60dp, so it stays the same in both orientations;
        // for example, 1080x1920 px at density 3 gives 1080 - 180 = 900 px.
        ll_dialog_parent.layoutParams.width = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) - marginSize

        /**
         * 확인대화상자
         */
        mBtOk = findViewById(R.id.bt_confirm)
        // Shown only in OK-only mode. It reuses onConfirmButton1Click, so listener code cannot
        // tell it apart from choice button 1.
        mBtOk?.setOnClickListener {
            mCommonMessageDialogListener?.onConfirmButton1Click()
            dismiss()
        }
        mTvMessage = findViewById(R.id.tv_message)
        mTvMessage?.text = mMessage

        /**
         * 입력대화상자
         */
        mEtInput = findViewById(R.id.et_input)

        /**
         * 선택대화상자
         */
        mLlConfirmButtons = findViewById(R.id.ll_button)
        mBtConfirm1 = findViewById(R.id.bt_confirm1)
        if (mConfirmButton1Text != null && mBtConfirm1 != null) {
            mBtConfirm1?.text = mConfirmButton1Text
        }
        mBtConfirm1?.setOnClickListener {
            mCommonMessageDialogListener?.onConfirmButton1Click()
            // The input listener gets the field's current text, which is empty if nothing was
            // typed.
            mCommonMessageInputDialogListener?.onOkButtonClick(mEtInput?.text.toString())
            dismiss()
        }
        mViewConfirm2Line = findViewById(R.id.v_confirm2_line)
        mBtConfirm2 = findViewById(R.id.bt_confirm2)

        // The divider follows the button, so no stray line remains when button 2 is hidden.
        if (mConfirmButton2Text != null) {
            mBtConfirm2?.text = mConfirmButton2Text
            mBtConfirm2?.visibility = View.VISIBLE
            mViewConfirm2Line?.visibility = View.VISIBLE
        }
        else {
            mBtConfirm2?.visibility = View.GONE
            mViewConfirm2Line?.visibility = View.GONE
        }
        mBtConfirm2?.setOnClickListener {
            mCommonMessageDialogListener?.onConfirmButton2Click()
            dismiss()
        }
        mBtConfirmCancel = findViewById(R.id.bt_confirm_cancel)
        if (mCancelButtonText != null && mBtConfirmCancel != null) {
            mBtConfirmCancel?.text = mCancelButtonText
        }
        mBtConfirmCancel?.setOnClickListener {
            // Both cancel paths reach onCancelButtonClick. dismiss() does not fire the
            // OnCancelListener set at the end of onCreate, so a button press reports only once.
            mCommonMessageDialogListener?.onCancelButtonClick()
            mCommonMessageInputDialogListener?.onCancelButtonClick()
            dismiss()
        }
        // 버튼 표시
        if (mIsConfirmDialog) {
            // Exactly one button set is visible: the choice row in confirm mode, otherwise the
            // lone OK button.
            mLlConfirmButtons?.visibility = View.VISIBLE
            mBtOk?.visibility = View.GONE
        }
        else {
            mLlConfirmButtons?.visibility = View.GONE
            mBtOk?.visibility = View.VISIBLE
        }

        // 콘텐츠 입력 표시
        if (mIsInputDialog) {
            mEtInput?.hint = mInputHintString
            mEtInput?.visibility = View.VISIBLE

            mEtInput?.requestFocus()
        }
        else mEtInput?.visibility = View.GONE

        // Fires when the dialog is cancelled, for example by the back key, and reports the same
        // callbacks as the cancel button.
        setOnCancelListener {
            mCommonMessageDialogListener?.onCancelButtonClick()
            mCommonMessageInputDialogListener?.onCancelButtonClick()
        }
    }

    /**
     * Applied before show(). The window starts non-focusable, and the flags below replace the
     * decor view's whole systemUiVisibility to hide the status and navigation bars with sticky
     * immersive behavior.
     */
    private fun setHideSystemUIFlag() {
        // Hide navigation
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )

        val decorView: View? = window?.decorView
        decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
    }

    fun showMessageWithOutSystemUI() {
        try {
            // Order matters: the previous dialog is dismissed first, and the flags are set before
            // show(). FLAG_NOT_FOCUSABLE is cleared only after show(), so the dialog can then take
            // key input such as typing and the back key.
            setReference()
            setHideSystemUIFlag()
            this.show()
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showMessage() {
        try {
            setReference()
            this.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setReference() {
        // The holder keeps the last registered dialog even after it is dismissed; calling
        // dismiss() on a dialog that is no longer showing has no effect.
        val prevRef = CommonMessageDialogReference.getInstance().commonMessageDialogRef
        prevRef?.dismiss()
        CommonMessageDialogReference.getInstance().commonMessageDialogRef = this
    }

    /**
     * Single process-wide holder created once in its companion. It is private, so only
     * setReference reads or writes it.
     */
    private class CommonMessageDialogReference {
        var commonMessageDialogRef: CommonMessageDialog? = null

        companion object {
            private val ourInstance =
                CommonMessageDialogReference()

            fun getInstance(): CommonMessageDialogReference {
                return ourInstance
            }
        }
    }

    /**
     * Used only with the input constructor. onOkButtonClick comes from choice button 1 with the
     * typed text, and onCancelButtonClick comes from the cancel button or a cancel.
     */
    interface CommonMessageInputDialogListener {
        fun onOkButtonClick(inputText: String)

        fun onCancelButtonClick()
    }

    /**
     * onConfirmButton1Click serves both the OK button and choice button 1; onConfirmButton2Click
     * fires only when a second button text was given.
     */
    interface CommonMessageDialogListener {
        fun onConfirmButton1Click()

        fun onConfirmButton2Click()

        fun onCancelButtonClick()
    }

    companion object {
        @JvmStatic
        fun showToastMessage(context: Context?, message: String?) {
            if (context != null) {
                try {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {}
            }
        }

        @JvmStatic
        fun showJoinDialog(context: Context?, activitySwitchingListener: ActivitySwitchingListener?, hideSystemUIFlag: Boolean = false) {
            if (context != null) {
                val retryDialog = CommonMessageDialog(
                    context,
                    context.getString(R.string.info_need_login),
                    context.getString(R.string.login_user),
                    context.getString(R.string.contents_title_sign_up),
                    context.getString(R.string.close), object : CommonMessageDialogListener {
                        override fun onConfirmButton1Click() {
                            // Login
                            activitySwitchingListener?.showLogoActivity()
                        }

                        override fun onConfirmButton2Click() {
                            // 회원가입
                            activitySwitchingListener?.showLogoActivity()
                            // Sign-up calls showLogoActivity first, then showJoinActivity with
                            // isCertificationMode false and needLogin true.
                            activitySwitchingListener?.showJoinActivity(false, true)
                        }

                        override fun onCancelButtonClick() {}
                    })
                if (hideSystemUIFlag) retryDialog.showMessageWithOutSystemUI()
                else retryDialog.showMessage()
            }
        }

        @JvmStatic
        fun showCertificationDialog(context: Context?, activitySwitchingListener: ActivitySwitchingListener?, hideSystemUIFlag: Boolean = false) {
            if (context != null) {
                // Passing null as the second button text hides that button and its divider, so
                // onConfirmButton2Click below is never called.
                val retryDialog = CommonMessageDialog(
                    context,
                    context.getString(R.string.account_certification_info),
                    context.getString(R.string.go_authentication),
                    null,
                    context.getString(R.string.close), object : CommonMessageDialogListener {
                        // Calls showJoinActivity(true, false): certification mode on, needLogin
                        // off.
                        override fun onConfirmButton1Click() {
                            // 실명인증하기
                            activitySwitchingListener?.showJoinActivity(true, false)
                        }

                        override fun onConfirmButton2Click() {
                        }

                        override fun onCancelButtonClick() {}
                    }
                )
                if (hideSystemUIFlag) retryDialog.showMessageWithOutSystemUI()
                else retryDialog.showMessage()

            }
        }
    }
}
