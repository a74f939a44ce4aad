package com.torrevo.driver.view.main.headers

import android.view.View
import app.util.dialIntent
import com.torrevo.driver.view.main.PhoneMissingDialog

class PhoneCallClickListener(private val fragment: JobPointHeaderFragment,
                             private val phone: String?) : View.OnClickListener {

    override fun onClick(view: View) {
        val phoneCopy = phone

        if (phoneCopy != null) {
            fragment.requireContext().startActivity(dialIntent(phoneCopy))
        } else {
            PhoneMissingDialog().show(fragment.requireActivity().supportFragmentManager, "dialog-phone-missing")
        }
    }

}
