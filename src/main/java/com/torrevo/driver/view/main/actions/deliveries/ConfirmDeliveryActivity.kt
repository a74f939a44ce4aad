/*
 * Lets the driver confirm one delivery by typing its code, then records the target state through
 * DeliveryViewModel and closes. The delivery and the state name arrive as intent extras built by
 * createIntent. They are read in onCreate before any view setup, because populateDeliveryViews and
 * setupInput use them. Every text change runs through validate, and updateInputState turns the
 * result into the positive button's enabled state and a coloured message; only VALID enables the
 * button. While the activity is started, a delayed task moves focus to the input.
 */
package com.torrevo.driver.view.main.actions.deliveries

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.events.logging.LogMessageUseCase
import com.torrevo.driver.base.BaseActivity
import com.torrevo.driver.model.Delivery
import com.torrevo.driver.model.DeliveryState
import com.torrevo.driver.model.logging.VisibilityMessages
import com.torrevo.driver.viewmodel.DeliveryViewModel
import java.util.Locale

class ConfirmDeliveryActivity : BaseActivity() {

    companion object Launcher {
        /**
         * The state travels as its enum name and is parsed back with valueOf in onCreate. The
         * delivery is read back with getParcelableExtra.
         */
        fun createIntent(context: Context, delivery: Delivery, deliveryState: DeliveryState): Intent {
            val intent = Intent(context, ConfirmDeliveryActivity::class.java);
            intent.putExtra("delivery", delivery)
            intent.putExtra("delivery-state", deliveryState.name)
            return intent
        }

        /**
         * A null or empty POS reference shows the empty-POS string instead of the formatted one.
         */
        private fun posText(context: Context, delivery: Delivery): String {
            val posRef = delivery.payment?.posReference;
            return (if (TextUtils.isEmpty(posRef)) context.getString(R.string.action_deliveries_pos_empty) else context.getString(
                R.string.action_deliveries_pos_format_string, posRef
            ))
        }

        /**
         * Empty or null input is CLEAR. Input matching the delivery ref is VALID. Otherwise, when
         * a POS matcher exists, its result decides between VALID and INVALID. Example: with no POS
         * reference a wrong code stays CLEAR, while with a POS reference the same code is INVALID.
         */
        private fun validate(
            sequence: CharSequence?, matcher: CodeMatcher, altMatch: CaseInsensitiveMatcher?
        ): InputState {
            if (sequence == null || sequence.isEmpty()) {
                return InputState.CLEAR
            }
            val input = java.lang.String.valueOf(sequence);
            return if (matcher.matches(input)) {
                InputState.VALID
            } else if (altMatch != null) {
                if (altMatch.matches(input)) InputState.VALID else InputState.INVALID
            } else {
                // Without a POS reference a non-matching input is left unmarked
                InputState.CLEAR
            }
        }
    }


    enum class InputState {
        CLEAR, VALID, INVALID
    }

    internal class CloseClickListener(val activity: ConfirmDeliveryActivity) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            activity.finish();
        }
    }

    internal class ConfirmClickListener(val activity: ConfirmDeliveryActivity) :
        View.OnClickListener {

        /**
         * The positive button is enabled only in the VALID state, so a click normally follows a
         * matching code. Disabling it before the write blocks further taps while the activity
         * finishes.
         */
        override fun onClick(v: View?) {
            val inputString = activity.findViewById<EditText>(ViewIds.edit_text_input).text;
            val positiveButton = activity.findViewById<Button>(ViewIds.button_positive);
            if (inputString.isNotEmpty()) {
                positiveButton.isEnabled = false
                activity.deliveryViewModel.setDeliveryState(
                    activity.delivery.id,
                    activity.deliveryState
                )
                activity.finish()
            }
        }
    }

    lateinit var logPresenter: LogMessageUseCase;
    private lateinit var deliveryViewModel: DeliveryViewModel;
    private lateinit var handler: Handler;
    private lateinit var delivery: Delivery;
    private lateinit var deliveryState: DeliveryState;

    /**
     * Posted from onStart and removed in onStop, so it runs only if the activity is still started
     * 250 ms later.
     */
    private class FocusInputRunnable(val activity: ConfirmDeliveryActivity) : Runnable {
        override fun run() {
            activity.findViewById<EditText>(ViewIds.edit_text_input).requestFocus()
        }
    }

    private fun setupButtons() {

        findViewById<Button>(ViewIds.button_negative).setOnClickListener(CloseClickListener(this))
        findViewById<Button>(ViewIds.button_positive).setOnClickListener(ConfirmClickListener(this))
    }

    @SuppressLint("CheckResult")
    private fun setupInput() {
        // altMatcher is null when the delivery has no POS reference. That makes validate leave
        // non-matching input CLEAR instead of INVALID.
        val codeMatcher = CodeMatcher(delivery.ref);
        val altMatcher = delivery.payment?.posReference?.let { CaseInsensitiveMatcher(it) };

        findViewById<EditText>(ViewIds.edit_text_input).textLocale = Locale.US;
        findViewById<EditText>(ViewIds.edit_text_input).setHint(
            when (deliveryState) {
                DeliveryState.COLLECTED ->
                    R.string.dialog_confirm_delivery_title
                else ->
                    R.string.dialog_confirm_delivery_title_delivering
            }
        )
        // RxBinding emits the current text on subscribe and then every change, so the input state
        // is set from the start and follows each keystroke.
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(findViewById<EditText>(ViewIds.edit_text_input)).map {
            validate(it, codeMatcher, altMatcher)
        }.subscribe {
            updateInputState(it)
        };
    }

    private fun populateDeliveryViews() {
        findViewById<TextView>(ViewIds.text_view_delivery_ref).text = delivery.ref

        findViewById<TextView>(ViewIds.text_view_delivery_pos).text = posText(this, delivery)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_delivery)
        DriverApplication.appComponent.inject(this)
        // delivery and deliveryState must be set before the three setup calls below, which read
        // them.
        delivery = intent.getParcelableExtra("delivery");
        deliveryState = DeliveryState.valueOf(intent.getStringExtra("delivery-state")!!);
        deliveryViewModel = ViewModelProvider(this, viewModelFactory).get(DeliveryViewModel::class.java)
        populateDeliveryViews();
        setupButtons();
        setupInput();
        updateInputState(null);
        // Created here so it exists before onStart posts to it.
        handler = Handler();
    }

    override fun onStart() {
        super.onStart()
        handler.postDelayed(FocusInputRunnable(this), 250);
        logPresenter.logMessage(VisibilityMessages.describeDisplayed("ConfirmDeliveryActivity"))
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null);
        logPresenter.logMessage(VisibilityMessages.describeHidden("ConfirmDeliveryActivity"))
    }

    /**
     * Maps each state to button enablement, message colour and message text. A null state leaves
     * the views unchanged.
     */
    private fun updateInputState(state: InputState?) {
        when (state) {
            InputState.CLEAR -> applyInputState(
                false,
                R.color.dialog_input_input_message,
                0
            )
            InputState.VALID -> applyInputState(
                true,
                R.color.dialog_input_input_message_valid,
                R.string.dialog_confirm_delivery_input_valid
            )
            InputState.INVALID -> applyInputState(
                false,
                R.color.dialog_input_input_message_invalid,
                R.string.dialog_confirm_delivery_input_invalid
            )
            null -> {}
        }
    }

    /**
     * A messageID of 0 clears the message text instead of looking up a string resource.
     */
    private fun applyInputState(button: Boolean, color: Int, messageID: Int) {
        findViewById<Button>(ViewIds.button_positive).isEnabled = button;
        val messageColor = ContextCompat.getColor(this, color);
        findViewById<TextView>(ViewIds.text_view_input_message).setTextColor(messageColor);
        if (messageID == 0) {
            findViewById<TextView>(ViewIds.text_view_input_message).text = null;
        } else {
            findViewById<TextView>(ViewIds.text_view_input_message).setText(messageID);
        }
    }
}
