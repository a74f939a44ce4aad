/*
 * Handles editor actions on the recipient name field: the keyboard's next action hides the
 * fragment's keyboard and is reported as handled by returning true.
 */
package com.torrevo.driver.view.main.signature

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class DoneActionListener(private val fragment: SignatureFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.hideKeyboard()
            true
        } else {
            // Any other action returns false, so the text view's default handling still runs.
            false
        }
    }
}
