/*
 * Shows the fragment's payment options dialog when the options button is tapped.
 */
package com.torrevo.driver.view.main.cashpayment

import android.view.View

class PaymentOptionsClickListener(private val fragment: ActionCashFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.dialogSetupPaymentOptions.showDialog()
    }
}
