package com.torrevo.driver.view.main.cashpayment

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.torrevo.driver.R
import com.torrevo.driver.model.Payment
import com.torrevo.driver.model.repository.PaymentStateHolder.PaymentMode
import com.torrevo.driver.view.widget.dialog.DialogLauncher
import com.torrevo.driver.view.widget.dialog.DialogListener
import com.torrevo.driver.view.widget.dialog.DialogText
import com.torrevo.driver.view.widget.dialog.FullScreenDialogFragment
import com.torrevo.driver.view.widget.dialog.InputDialog

/**
 * Shows the cash amount input dialog and reports the entered amount through the callback as a
 * DIFFERENT_AMOUNT_TO_PAY payment mode.
 */
class CashAmountDialogSetup(
        private val context: Context,
        fragmentManager: FragmentManager,
        tag: String,
        private val callback: (PaymentMode,Double)->Unit):DialogLauncher<InputDialog>(fragmentManager, tag),DialogListener {
    /**
     * Null until setPayment runs; the texts then get a null payment string and the limit falls
     * back to 20.
     */
    private var payment:Payment? = null

    /**
     * Set before the dialog is created, since the clear and error texts are built from the payment
     * at creation time.
     */
    fun setPayment(payment:Payment?){
        // Later reads of amountLimit follow this value; for example, an amount of 35.0 gives a
        // limit of 55.0.
        this.payment = payment
    }
    // Payment amount plus 20; without a payment the limit is 20 alone.
    internal val amountLimit:Double
        get() = (payment?.amount ?: 0.0) + 20.0

    /**
     * Cancelling records nothing, so the callback is not called.
     */
    override fun onNegativeClicked(dialog: FullScreenDialogFragment) {

    }

    override fun onDialogReady(dialog: InputDialog) {
        // Routes the button clicks back to this setup.
        dialog.callbacks = this
        // The validator gets this dialog setup so it can check input against the current payment.
        dialog.validator = AmountValidator(this)

    }
    override fun createDialog(): InputDialog {
        val clearText = context.getString(R.string.dialog_cash_amount_input_clear_format,payment?.getPaymentString())
        // The error text shows the limit: the payment amount plus 20.
        val errorText = context.getString(R.string.dialog_cash_amount_input_error, payment?.getPaymentString(20.0))

        // The clear and error texts are fixed here, so a later setPayment does not change a dialog
        // that has already been built.
        return InputDialog(R.drawable.dialog_cash_payment,R.string.dialog_cash_amount_title,R.string.dialog_cash_amount_subtitle,null,R.string.dialog_cash_amount_hint, R.string.dialog_cash_amount_message, R.string.dialog_cash_amount_negative, R.string.dialog_cash_amount_positive, DialogText(text = clearText), null, DialogText(text = errorText))
    }


    /**
     * Reported only by the positive button, which is enabled while the text passes the validator,
     * so the text parses as a Double; cancel reports onNegativeClicked and records nothing.
     */
    override fun onPositiveClicked(dialog: FullScreenDialogFragment) {
        callback(PaymentMode.DIFFERENT_AMOUNT_TO_PAY,(dialog as InputDialog).text.toDouble())
    }

}
