/*
 * Keeps the mBtCheckPdnm button and the complete button in step with the watched text on every
 * change. Empty text disables the button, greys it and restores its duplication-check label. Any
 * other text enables the button, and calls setNicknameCheck(false) whenever the text differs from
 * mJoinInfo.mNewPdnm.
 */
package kr.co.velvavo.catchmetv.fragment.account

import android.text.Editable
import android.text.TextWatcher

import androidx.core.content.ContextCompat

import kr.co.velvavo.catchmetv.R

class PdnmTextWatcher(private val fragment: JoinUserProfileFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.toString() == "") {
            fragment.mBtCheckPdnm?.isEnabled = false
            // The styling and label reset run only while the fragment has an activity; the button
            // is disabled above either way.
            fragment.lifecycleActivity?.let {
                fragment.mBtCheckPdnm?.setTextColor(ContextCompat.getColor(it, R.color.grey_99))
                fragment.mBtCheckPdnm?.background = fragment.resources.getDrawable(R.drawable.round_rect_gray_stroke, null)
                fragment.mBtCheckPdnm?.text = fragment.resources.getString(R.string.duplication_check)
            }
        } else {
            fragment.mBtCheckPdnm?.isEnabled = true
            if (s.toString() != fragment.mJoinInfo.mNewPdnm) {
                fragment.setNicknameCheck(false)
            }
        }
        fragment.setCompleteButtonEnable() // 완료 버튼 활성화
    }

    override fun afterTextChanged(s: Editable) {}
}
