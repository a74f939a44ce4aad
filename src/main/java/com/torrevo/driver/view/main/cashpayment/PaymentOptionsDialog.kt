/*
 * A full-screen dialog that offers two follow-up choices: paying a different amount or saying the
 * customer can't pay. The off-system flag arrives in the argument bundle from newInstance and is
 * read in inflateContent to either hide the different-amount button or attach its click listener.
 * Each button's click listener dismisses the dialog and then calls listener, which must be set
 * before any click, as PaymentOptionsDialogSetup.createDialog does.
 */
package com.torrevo.driver.view.main.cashpayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.torrevo.driver.R
import com.torrevo.driver.view.widget.dialog.FullScreenDialogFragment

class PaymentOptionsDialog : FullScreenDialogFragment() {

    companion object {
        fun newInstance(cashOffSystem: Boolean) = PaymentOptionsDialog().apply {
            arguments = Bundle().apply {
                putBoolean("cashOffSystem", cashOffSystem)
            }
        }
    }

    interface PaymentOptionsListener {
        fun onDifferentAmountSelected()
        fun onCantPaySelected()
    }

    override val widthRatio = .9f

    override val iconRes = R.drawable.dialog_tick

    /**
     * A lateinit property: a click before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: PaymentOptionsListener

    override fun onBackRequested() {
        dismiss()
    }

    /**
     * Throws IllegalArgumentException when the dialog has no arguments; a missing key reads as
     * false, so the different-amount button is then shown. The content is inflated straight into
     * the container.
     */
    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup) {
        val view = inflater.inflate(R.layout.dialog_cash_payment_options, container, true)

        // Paying a different amount is not offered when cash is handled off system
        arguments?.getBoolean("cashOffSystem", false)
                ?.let {
                    if (it) {
                        view.findViewById<Button>(R.id.button_payment_different_amount)
                                .setVisibility(View.GONE)
                    } else {
                        view.findViewById<Button>(R.id.button_payment_different_amount)
                                .setOnClickListener(DifferentAmountClickListener(this))
                    }
                } ?: throw IllegalArgumentException("Bundle is null")


        // The can't-pay button is wired in both cases.
        view.findViewById<Button>(R.id.button_payment_cant_pay)
                .setOnClickListener(CantPayClickListener(this))
    }
}
