/*
 * Forwards any tap on the confirm button to SignatureFragment.submitSignature, whichever view
 * reports it.
 */
package com.torrevo.driver.view.main.signature

import android.view.View

class ConfirmClickListener(private val fragment: SignatureFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.submitSignature()
    }
}
