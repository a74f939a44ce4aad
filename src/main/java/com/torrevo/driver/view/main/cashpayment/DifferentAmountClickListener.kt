/*
 * Dismisses the options dialog, then reports the different-amount choice to its listener.
 */
package com.torrevo.driver.view.main.cashpayment

import android.view.View

class DifferentAmountClickListener(private val fragment: PaymentOptionsDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.dismiss()
        fragment.listener.onDifferentAmountSelected()
    }
}
