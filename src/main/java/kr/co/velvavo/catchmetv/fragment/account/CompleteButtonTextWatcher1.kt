/*
 * Recomputes the fragment's complete button on every edit by calling setCompleteButtonEnable from
 * onTextChanged; the before and after callbacks do nothing.
 */
package kr.co.velvavo.catchmetv.fragment.account

import android.text.Editable
import android.text.TextWatcher

class CompleteButtonTextWatcher1(private val fragment: JoinUserProfileFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        fragment.setCompleteButtonEnable()
    }

    override fun afterTextChanged(s: Editable) {}

}
