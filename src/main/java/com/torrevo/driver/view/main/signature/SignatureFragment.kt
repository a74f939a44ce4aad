/*
 * Collects a delivery recipient's name and drawn signature, or a reason for refusing to sign, and
 * hands either to SignatureViewModel. onCreate injects dependencies, builds the view model and
 * reads the signature id from the arguments. onCreateView then looks up the views, wires the small
 * listener classes, shows the delivery reference and binds the canvas and name streams that enable
 * the confirm button. Confirming hides the keyboard and saves the name with a bitmap of the
 * canvas. The no-signature button opens a dialog whose radio choice is stored in refusalReasonCode
 * and read by SignatureRefusalListener when the positive button is pressed.
 */
package com.torrevo.driver.view.main.signature

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.util.hideKeyboard
import com.torrevo.driver.DateFormats
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.di.ViewModelFactory
import com.torrevo.driver.events.logging.LogMessageUseCase
import com.torrevo.driver.model.SignatureRefusalReason
import com.torrevo.driver.model.logging.VisibilityMessages
import com.torrevo.driver.view.widget.RadioButtonGroup
import com.torrevo.driver.view.widget.dialog.AlertDialogFragment
import com.torrevo.driver.view.widget.signatureview.SignatureCanvasView
import com.torrevo.driver.viewmodel.SignatureViewModel
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import java.util.UUID
import javax.inject.Inject

class SignatureFragment : Fragment() {

    companion object {
        /**
         * Each signature screen gets its own id, which onCreate requires.
         */
        fun newInstance(): SignatureFragment {
            return SignatureFragment().apply {
                arguments = Bundle().apply { putString("signature-id", UUID.randomUUID().toString()) }
            }
        }

        /**
         * Maps a refusal option index to a reason in the order the options are listed in
         * showRefusalDialog, e.g. index 1 gives REFUSED_TO_SIGN; any index outside 0 to 2 gives
         * null, which SignatureRefusalListener turns into an IllegalStateException.
         */
        internal fun reasonForCode(code: Int) = when (code) {
            0 -> SignatureRefusalReason.NOBODY_AT_ADDRESS
            1 -> SignatureRefusalReason.REFUSED_TO_SIGN
            2 -> SignatureRefusalReason.OTHER
            else -> null
        }
    }

    /**
     * Both injected fields are filled by DriverApplication.appComponent.inject in onCreate;
     * reading either before that throws.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var logPresenter: LogMessageUseCase
    private lateinit var signatureCanvasView : SignatureCanvasView

    /**
     * Internal rather than private so SignatureRefusalListener can call refuseSignature on it.
     */
    internal lateinit var signatureViewModel: SignatureViewModel
    private lateinit var editTextName : EditText
    /**
     * Internal so ConfirmEnabledConsumer can toggle it; it is assigned in onCreateView before
     * bindInputs subscribes that consumer.
     */
    internal lateinit var confirmButton : Button
    private lateinit var textViewDeliveryRef : TextView
    /**
     * Read from the arguments in onCreate; submitSignature and SignatureRefusalListener both throw
     * if it is null.
     */
    internal var signatureId : String? = null
    /**
     * Index of the chosen refusal option. The dialog is built with its positive button disabled,
     * and RefusalOptionListener enables it when it stores an index here; showRefusalDialog does
     * not reset the value between dialogs.
     */
    internal var refusalReasonCode = 0;
    /**
     * One listener instance receives the button presses of every refusal dialog this fragment
     * shows.
     */
    private val signatureRefusalListener = SignatureRefusalListener(this)

    /**
     * Creates a bitmap of the signature drawn on the canvas
     */
    private fun createSignatureBitmap() : Bitmap {
        // A canvas not yet laid out reports 0, which Bitmap.createBitmap rejects; the fallback
        // substitutes 100, e.g. width 0 and height 480 give a 100 by 480 bitmap.
        val width = signatureCanvasView.width.takeIf { it > 0 } ?: 100
        val height = signatureCanvasView.height.takeIf { it > 0 } ?: 100

        val bitmap = Bitmap.createBitmap(width, height, DateFormats.bitmapConfig)
        signatureCanvasView.drawToBitmap(bitmap)
        return bitmap
    }

    /**
     * Hides the keyboard
     */
    internal fun hideKeyboard() {
        // Only a focused view is passed to app.util.hideKeyboard; with nothing focused this does
        // nothing.
        requireActivity().currentFocus?.let { f ->
            hideKeyboard(f)
        }
    }

    /**
     * Submits the recipient name and the signature image
     */
    internal fun submitSignature() {
        hideKeyboard()

        // signatureId is only checked, not passed on: saveSignature gets the typed name and the
        // canvas bitmap, and a null id throws IllegalArgumentException instead of saving.
        signatureId?.let {
            signatureViewModel.saveSignature(readRecipientName(), createSignatureBitmap())
        } ?: throw IllegalArgumentException("No signature id specified")
    }

    /**
     * Also read by SignatureRefusalListener, so a refusal carries whatever name is typed, which
     * may be empty.
     */
    internal fun readRecipientName() = editTextName.text.toString()

    /**
     * Display the delivery's reference and possible the POS reference.
     */
    private fun showDeliveryReference() {
        // Needs the view model from onCreate. The text is the delivery ref, a newline, then either
        // the empty-POS string or the formatted POS reference; a null payment or an empty
        // posReference both give the empty-POS line.
        signatureViewModel.delivery.let {
            val builder = StringBuilder(it.ref).append("\n")
            val posReference = it.payment?.posReference
            builder.append(
                    if (posReference.isNullOrEmpty()) {
                        getString(R.string.action_deliveries_pos_empty)
                    } else {
                        getString(R.string.action_deliveries_pos_format_string, posReference)
                    })

            textViewDeliveryRef.text = builder.toString()
        }
    }

    /**
     * Bind the UI events tot he fragment logic
     */
    @SuppressLint("CheckResult")
    private fun bindInputs() {
        // strokeObservable feeds the Boolean side of combineLatest; textChanges emits the current
        // text on subscription and again on every edit.
        val signatureValidation = signatureCanvasView.strokeObservable
        val nameValidation = editTextName.textChanges()


        // Enabled once a stroke has been drawn and the name is not empty
        val confirmEnabled = Observable.combineLatest(signatureValidation, nameValidation, NameNotEmptyPredicate)
        // combineLatest emits only after both streams have emitted, so the button keeps the
        // disabled state set in onCreateView until the canvas observable produces a value; from
        // then on NameNotEmptyPredicate decides from the name text alone.
        confirmEnabled.subscribe(ConfirmEnabledConsumer(this))

        // The next action on the name field hides the keyboard rather than moving focus.
        editTextName.setOnEditorActionListener(DoneActionListener(this))
    }


    /**
     * Show the dialog for reason for refusal to sign signature
     */
    internal fun showRefusalDialog() {
        // Show dialog with other reason selectors
        val alertDialogFragment = AlertDialogFragment(
                R.drawable.dialog_signature,
                R.string.dialog_refused_signature_title,
                0,
                null,
                0,
                negativeTextRes = R.string.dialog_refused_signature_negative_button,
                positiveTextRes = R.string.dialog_refused_signature_positive_button,
                disablePositive = true)

        val radioOptionsLayout = RadioButtonGroup(requireContext())
        // The options are listed in the order reasonForCode expects for indices 0, 1 and 2.
        radioOptionsLayout.setButtons(listOf(getString(R.string.dialog_refused_signature_option1),
                getString(R.string.dialog_refused_signature_option2),
                getString(R.string.dialog_refused_signature_option3)))

        // The option listener stores the picked index on this fragment and enables the dialog's
        // positive button.
        radioOptionsLayout.setOnItemSelectedListener(RefusalOptionListener(this, alertDialogFragment))

        alertDialogFragment.customView = radioOptionsLayout
        alertDialogFragment.listener = signatureRefusalListener
        alertDialogFragment.show(requireActivity().supportFragmentManager, "refused-signature")
    }

    override fun onResume() {
        super.onResume()

        // Visibility is logged as a pair under the name ActionSignatureFragment: displayed after
        // super.onResume, hidden before super.onPause.
        logPresenter.logMessage(VisibilityMessages.describeDisplayed("ActionSignatureFragment"))
    }

    override fun onPause() {
        logPresenter.logMessage(VisibilityMessages.describeHidden("ActionSignatureFragment"))

        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keep the layout from being resized when the keyboard is shown
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        // Injection must come before the ViewModelProvider call, which reads viewModelFactory.
        DriverApplication.appComponent.inject(this)
        signatureViewModel = ViewModelProvider(this, viewModelFactory).get(SignatureViewModel::class.java)

        // newInstance always sets this argument; a fragment created without it fails here with
        // IllegalStateException.
        signatureId = arguments?.getString("signature-id") ?: throw IllegalStateException("No signature specified")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_action_get_signature, container, false)
        signatureCanvasView = view.findViewById(R.id.signature_view)
        editTextName = view.findViewById(R.id.edit_text_recipient_name)
        confirmButton = view.findViewById(R.id.button_confirm)
        textViewDeliveryRef = view.findViewById(R.id.text_view_delivery_ref)
        view.findViewById<Button>(R.id.button_no_signature).setOnClickListener(NoSignatureClickListener(this))
        // Stays disabled until the combined stream set up in bindInputs emits true.
        confirmButton.isEnabled = false
        confirmButton.setOnClickListener(ConfirmClickListener(this))


        // Both calls need the view fields assigned above and the view model created in onCreate.
        showDeliveryReference()

        bindInputs()

        return view
    }


    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
