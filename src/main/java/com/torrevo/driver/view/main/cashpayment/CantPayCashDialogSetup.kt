/*
 * Launches the confirmation dialog shown when the driver reports that the customer can't pay cash.
 * createDialog builds an AlertDialogFragment with an icon, a title, texts and cancel and proceed
 * buttons. onDialogReady then makes this setup the dialog's listener, so both button presses reach
 * it. Only the positive button calls the callback given at construction, which ActionCashFragment
 * supplies as PaymentAmountCallback.
 */
package com.torrevo.driver.view.main.cashpayment

import androidx.fragment.app.FragmentManager
import com.torrevo.driver.R
import com.torrevo.driver.model.repository.PaymentStateHolder
import com.torrevo.driver.view.widget.dialog.AlertDialogFragment
import com.torrevo.driver.view.widget.dialog.DialogLauncher
import com.torrevo.driver.view.widget.dialog.DialogListener
import com.torrevo.driver.view.widget.dialog.FullScreenDialogFragment

class CantPayCashDialogSetup(
        fragmentManager: FragmentManager, tag: String,
        private val callback: (PaymentStateHolder.PaymentMode, Double) -> Unit
) : DialogLauncher<AlertDialogFragment>(fragmentManager, tag), DialogListener {
    override fun onDialogReady(dialog: AlertDialogFragment) {
        // Without this assignment, button presses in the dialog would not reach this setup.
        dialog.listener = this
    }

    /**
     * Reported by the proceed (positive) button: records REFUSED_TO_PAY with amount 0.0 and
     * advances the task. Cancel reports onNegativeClicked and records nothing.
     */
    override fun onPositiveClicked(dialog: FullScreenDialogFragment) {
        callback(PaymentStateHolder.PaymentMode.REFUSED_TO_PAY, 0.0)
    }

    override fun onNegativeClicked(dialog: FullScreenDialogFragment) {

    }

    override fun createDialog(): AlertDialogFragment {
        // subtitle is passed as null and a subtitle resource is given instead, and the message
        // comes from messageRes.
        return AlertDialogFragment(
                R.drawable.dialog_tick,
                R.string.dialog_cash_cant_pay_title,
                R.string.dialog_cash_cant_pay_subtitle,
                subtitle = null,
                messageRes = R.string.dialog_cash_cant_pay_message,
                negativeTextRes = R.string.dialog_cash_cant_pay_cancel,
                positiveTextRes = R.string.dialog_cash_cant_pay_proceed
        )
    }
}
