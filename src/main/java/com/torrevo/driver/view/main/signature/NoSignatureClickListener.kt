/*
 * Opens the fragment's refusal dialog whenever the no-signature button is tapped.
 */
package com.torrevo.driver.view.main.signature

import android.view.View

class NoSignatureClickListener(private val fragment: SignatureFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showRefusalDialog()
    }
}
