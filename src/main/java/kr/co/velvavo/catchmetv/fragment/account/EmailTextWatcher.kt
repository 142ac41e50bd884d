/*
 * Keeps the email duplicate-check button and the check result in step with the typed text. Empty
 * text resets the button, while any other text enables it and calls setEmailCheck(false) unless it
 * equals mJoinInfo.mNewEmail. Either way, setCompleteButtonEnable runs last, so it sees the
 * updated check state.
 */
package kr.co.velvavo.catchmetv.fragment.account

import android.text.Editable
import android.text.TextWatcher

import androidx.core.content.ContextCompat

import kr.co.velvavo.catchmetv.R

class EmailTextWatcher(private val fragment: JoinUserProfileFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.toString() == "") {
            // Empty input: disable the duplicate check button and restore its default look
            fragment.mBtCheckEmail?.isEnabled = false
            // The colour, background and label are reset only while the fragment has an activity;
            // without one, only the enabled flag changes.
            fragment.lifecycleActivity?.let { activity ->
                fragment.mBtCheckEmail?.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.grey_99,
                    ),
                )
                fragment.mBtCheckEmail?.background =
                    fragment.resources.getDrawable(
                        R.drawable.round_rect_gray_stroke,
                        null,
                    )
                fragment.mBtCheckEmail?.text =
                    fragment.resources.getString(R.string.duplication_check)
            }
        } else {
            fragment.mBtCheckEmail?.isEnabled = true

            // Typing back exactly the value stored in mNewEmail keeps the earlier check result
            // instead of clearing it.
            if (s.toString() != fragment.mJoinInfo.mNewEmail) {
                fragment.setEmailCheck(false)
            }
        }
        fragment.setCompleteButtonEnable()
    }

    override fun afterTextChanged(s: Editable) {}
}
