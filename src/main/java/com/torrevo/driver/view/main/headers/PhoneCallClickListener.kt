/*
 * Dials the stored phone, or shows a missing-phone dialog when it is null.
 */
package com.torrevo.driver.view.main.headers

import android.view.View
import app.util.dialIntent
import com.torrevo.driver.view.main.PhoneMissingDialog

class PhoneCallClickListener(private val fragment: JobPointHeaderFragment,
                             private val phone: String?) : View.OnClickListener {

    override fun onClick(view: View) {
        // The phone is fixed when bindPoint creates this listener, so a later update binds a new
        // listener.
        if (phone != null) {
            fragment.requireContext().startActivity(dialIntent(phone))
        } else {
            PhoneMissingDialog().show(fragment.requireActivity().supportFragmentManager, "dialog-phone-missing")
        }
    }

}
