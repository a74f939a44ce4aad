/*
 * Shows the cash step of a job: either the amount still due or a settled message, a slider to
 * confirm, and an options button that opens follow-up dialogs. onAttach injects dependencies, gets
 * PaymentViewModel and builds three dialog launchers on the activity's support FragmentManager.
 * onCreate reads the payment type, onCreateView binds the text and slider, and onViewCreated then
 * sets visibility and type-specific labels. Amount and can't-pay dialog results go to
 * PaymentAmountCallback, which records the payment and advances the task, while the slider
 * advances the task directly. Between onStart and onStop, JobEventListener refreshes the payment
 * text on every JobUpdatedEvent.
 */
package com.torrevo.driver.view.main.cashpayment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.di.ViewModelFactory
import com.torrevo.driver.events.job.JobPresenter
import com.torrevo.driver.events.logging.LogMessageUseCase
import com.torrevo.driver.model.Payment
import com.torrevo.driver.model.logging.VisibilityMessages
import com.torrevo.driver.util.setVisibleOrGone
import com.torrevo.driver.view.widget.SliderButton
import com.torrevo.driver.view.widget.dialog.DialogLauncher
import com.torrevo.driver.viewmodel.PaymentViewModel
import javax.inject.Inject

class ActionCashFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(type: Payment.Type) = ActionCashFragment().apply {
            arguments = Bundle().apply {
                putString("action", type.type)
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var jobPresenter: JobPresenter

    @Inject
    lateinit var logPresenter: LogMessageUseCase

    /**
     * Internal so that PaymentAmountCallback in the same module can record payments through it.
     */
    internal lateinit var paymentViewModel: PaymentViewModel
    /**
     * Internal so that PaymentOptionsClickListener can show the options dialog.
     */
    internal lateinit var dialogSetupPaymentOptions: PaymentOptionsDialogSetup

    private lateinit var dialogSetupPaymentAmount: CashAmountDialogSetup
    private lateinit var dialogSetupCantPayCash: CantPayCashDialogSetup

    private lateinit var paymentType: Payment.Type
    private lateinit var textViewPayment: TextView
    private lateinit var sliderButton: SliderButton

    /**
     * Created along with the fragment and registered only between onStart and onStop.
     */
    private val jobEventListener = JobEventListener(this)
    /**
     * One instance is shared by the amount dialog and the can't-pay dialog, so both record the
     * payment and advance the task the same way.
     */
    private val paymentCallback = PaymentAmountCallback(this)

    private fun getCurrentPayment(): Payment? {
        // Looked up on each call rather than cached, so callers see the view model's current
        // payment for this type, or null if it has none.
        return paymentViewModel.getPayment(paymentType)
    }

    /**
     * The isCashOffSystem label reports the same flag that updatePaymentText and the options
     * dialog use.
     */
    private fun describePaymentState(): String =
        "setPayment: isCashOffSystem=${paymentViewModel.isCashOffSystem()} payment=${getCurrentPayment()?.getPaymentString()} isPaymentRequired=${paymentViewModel.hasPendingPayment()}"

    /**
     * Does nothing when jobPresenter has no job. Off-system cash shows a fixed message; otherwise
     * the payment's currency is formatted by the view model and passed to getPaymentString, and
     * the text becomes null if there is no payment.
     */
    internal fun updatePaymentText() {
        jobPresenter.getJob()?.let {
            val paymentText = if (paymentViewModel.isCashOffSystem()) {
                getString(R.string.action_cash_off_system_message)
            } else {
                val currency = getCurrentPayment()?.currency?.let(paymentViewModel::formatCurrency)
                getCurrentPayment()?.getPaymentString(currencyText = currency)
            }
            textViewPayment.text = paymentText
        }
    }

    private fun configureViews() {
        // false means nothing is pending: only the settled message stays visible and the slider
        // gets the proceed label.
        val isPaying = paymentViewModel.hasPendingPayment()

        requireView().findViewById<TextView>(R.id.text_view_payment_settled_successfully).setVisibleOrGone(!isPaying)
        textViewPayment.setVisibleOrGone(isPaying)
        requireView().findViewById<TextView>(R.id.text_view_subtitle).setVisibleOrGone(isPaying)
        requireView().findViewById<TextView>(R.id.text_view_message).setVisibleOrGone(isPaying)
        requireView().findViewById<View>(R.id.view_separator1).setVisibleOrGone(isPaying)
        requireView().findViewById<View>(R.id.view_separator2).setVisibleOrGone(isPaying)
        requireView().findViewById<Button>(R.id.button_options).setVisibleOrGone(isPaying)

        if (!isPaying)
            sliderButton.setTextAction(R.string.dialog_cash_cant_pay_proceed)

        // Attached in both states, so sliding always advances the task whether or not a payment is
        // pending.
        sliderButton.setOnSliderConfirmListener(SliderConfirmListener(this))
    }

    /**
     * Must run after configureViews: configureViews makes button_options visible while a payment
     * is pending, and the DEBIT branch here hides it again. Types other than CREDIT and DEBIT keep
     * the layout's default texts.
     */
    private fun configureForPaymentType() {
        when (paymentType) {
            Payment.Type.CREDIT -> {
                requireView().findViewById<TextView>(R.id.text_view_subtitle).setText(R.string.action_cash_credit_title)
                requireView().findViewById<TextView>(R.id.text_view_message).setText(R.string.action_cash_credit_message)
                sliderButton.setTextAction(R.string.slider_action_cash_collected)
                requireView().findViewById<Button>(R.id.button_options).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.button_options).setOnClickListener(PaymentOptionsClickListener(this))
            }
            Payment.Type.DEBIT -> {
                requireView().findViewById<TextView>(R.id.text_view_subtitle).setText(R.string.action_cash_debit_title)
                requireView().findViewById<TextView>(R.id.text_view_message).setText(R.string.action_cash_debit_message)
                sliderButton.setTextAction(R.string.slider_action_cash_paid)
                requireView().findViewById<Button>(R.id.button_options).visibility = View.GONE
            }
            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        jobPresenter.addObserver(jobEventListener)
        // If the amount dialog is still found, for example after recreation, it is given the
        // current payment again.
        dialogSetupPaymentAmount.findDialog()?.apply {
            dialogSetupPaymentAmount.setPayment(getCurrentPayment())
        }

        logPresenter.logMessage("${VisibilityMessages.describeDisplayed("ActionCashFragment")} [${getCurrentPayment()?.getPaymentString()}]")
    }

    override fun onStop() {
        // Unregistering here keeps job updates from touching the view while the fragment is
        // stopped.
        jobPresenter.removeObserver(jobEventListener)
        logPresenter.logMessage(VisibilityMessages.describeHidden("ActionCashFragment"))
        super.onStop()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come first, because the next line needs viewModelFactory.
        DriverApplication.appComponent.inject(this)

        paymentViewModel = ViewModelProvider(this, viewModelFactory).get(PaymentViewModel::class.java)

        // Throws ClassCastException if the host is not an AppCompatActivity; the smart cast gives
        // access to supportFragmentManager.
        context as AppCompatActivity
        val fragmentManager = context.supportFragmentManager
        // Each launcher gets its own tag so that its dialog can be found and dismissed again in
        // the shared FragmentManager.
        dialogSetupPaymentOptions = PaymentOptionsDialogSetup(fragmentManager, "dialog-payment-options")
        dialogSetupPaymentAmount = CashAmountDialogSetup(context, fragmentManager, "dialog-payment-amount", paymentCallback)
        dialogSetupCantPayCash = CantPayCashDialogSetup(fragmentManager, "dialog-cant-pay-cash", paymentCallback)

        // All three launchers are asked to dismiss their dialogs at attach time, before onStart
        // looks for the amount dialog.
        dialogSetupPaymentOptions.dismissDialog()
        dialogSetupPaymentAmount.dismissDialog()
        dialogSetupCantPayCash.dismissDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so paymentType is set before configureForPaymentType
        // and getCurrentPayment read it.
        paymentType = Payment.Type.from(arguments?.getString("action"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_action_cash, container, false).apply {
            textViewPayment = findViewById(R.id.text_view_payment)
            sliderButton = findViewById(R.id.slider_button_action)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureViews()

        // When nothing is pending, the settled layout from configureViews stays and no payment
        // text or type labels are set.
        if (paymentViewModel.hasPendingPayment()) {
            updatePaymentText()
            configureForPaymentType()
        }
        logPresenter.logMessage(describePaymentState())
    }

    /**
     * An inner class so that it can reach paymentViewModel and the other two dialog launchers of
     * this fragment.
     */
    inner class PaymentOptionsDialogSetup(fragmentManager: FragmentManager, tag: String) :
        DialogLauncher<PaymentOptionsDialog>(fragmentManager, tag), PaymentOptionsDialog.PaymentOptionsListener {

        override fun createDialog(): PaymentOptionsDialog {
            // The off-system flag is fixed when the dialog is created and decides whether the
            // different-amount button is shown.
            return PaymentOptionsDialog.newInstance(paymentViewModel.isCashOffSystem()).apply {
                listener = this@PaymentOptionsDialogSetup
            }
        }

        override fun onDialogReady(dialog: PaymentOptionsDialog) {

        }

        override fun onDifferentAmountSelected() {
            // Hands the current payment to the amount dialog setup before the dialog is shown.
            dialogSetupPaymentAmount.setPayment(getCurrentPayment())
            dialogSetupPaymentAmount.showDialog()
        }

        override fun onCantPaySelected() {
            dialogSetupCantPayCash.showDialog()
        }
    }
}
