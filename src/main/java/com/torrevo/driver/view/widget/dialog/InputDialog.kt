/*
 * Shows a full-screen input dialog that checks its text on every change. Each change is mapped to
 * CLEAR, VALID or INVALID, and updateState uses that state to enable or disable the positive
 * button and to set and colour a status message. validator and callbacks must be assigned before
 * the content is inflated, because the text stream calls the validator and both buttons call the
 * listener. Either button dismisses the dialog and then passes it to the listener, which can read
 * the last entered text.
 */
package com.torrevo.driver.view.widget.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.util.toMainThread
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.view.widget.ATMEditText
import com.jakewharton.rxbinding2.widget.RxTextView

class InputDialog(
        @field:DrawableRes @param:DrawableRes @get:DrawableRes override val iconRes: Int = 0,
        @param:StringRes private val titleRes: Int = 0,
        @param:StringRes private val subtitleRes: Int = 0,
	    private val subtitleText: CharSequence? = null,
        @param:StringRes private val hintRes: Int = 0,
        @param:StringRes private val messageRes: Int = 0,
        @param:StringRes private val negativeTextRes: Int = 0,
        @param:StringRes private val positiveTextRes: Int = 0,
        private val clearMessage: DialogText? = null,
        private val validMessage: DialogText? = null,
        private val invalidMessage: DialogText? = null
) : FullScreenDialogFragment() {	
	
	enum class InputState {
		CLEAR,
		VALID,
		INVALID
	}
	
	lateinit var callbacks: DialogListener
	lateinit var validator: (text: CharSequence) -> Boolean
	
	/**
	 * Holds the latest raw input and is updated on each change before validation; it stays empty
	 * until the first emission.
	 */
	var text = ""
		private set
	
    @SuppressLint("CheckResult")
    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup) {
        val view = inflater.inflate(R.layout.widget_dialog_input, container, true)
	
		RxTextView.textChanges(view.findViewById<ATMEditText>(ViewIds.edit_text_input))
				.toMainThread()
				.map {
					text = it.toString()
					// Empty input or exactly "0.000" counts as CLEAR and skips the validator, so
					// the positive button stays disabled and the invalid message is not shown.
					if (text.isEmpty() || text == "0.000") {
						InputState.CLEAR
					} else if (validator(it)) InputState.VALID else InputState.INVALID
				}
				.subscribe {
					updateState(it)
				}
		
		view.findViewById<Button>(ViewIds.button_negative).setOnClickListener {
			dismiss()
			callbacks.onNegativeClicked(this@InputDialog)
		}

        view.findViewById<Button>(ViewIds.button_positive).setOnClickListener {
			dismiss()
			callbacks.onPositiveClicked(this@InputDialog)
		}
		
	    // Starts in CLEAR, so the positive button is disabled and the clear message shows before
	    // anything is typed.
	    updateState(InputState.CLEAR)
	
	    view.findViewById<TextView>(ViewIds.text_view_title).setTextIfNonZero(titleRes)
	    
	    // A subtitle resource wins over subtitleText; with neither set, the subtitle is given null
	    // text.
	    if (subtitleRes > 0) {
		    view.findViewById<TextView>(ViewIds.text_view_subtitle).setText(subtitleRes)
	    } else {
            view.findViewById<TextView>(ViewIds.text_view_subtitle).text = subtitleText
        }
	    
	    view.findViewById<TextView>(ViewIds.text_view_message).setTextIfNonZero(messageRes)

        if (hintRes > 0) view.findViewById<ATMEditText>(ViewIds.edit_text_input).setHint(hintRes)
		
		view.findViewById<Button>(ViewIds.button_negative)
				.setTextIfNonZero(negativeTextRes)
		
		view.findViewById<Button>(ViewIds.button_positive)
				.setTextIfNonZero(positiveTextRes)
    }
	
	/**
	 * An id of 0 leaves the layout's own text in place.
	 */
	private fun TextView.setTextIfNonZero(@StringRes textRes: Int) {
		if (textRes != 0) {
			setText(textRes)
		}
	}
	
	/**
	 * Every lookup goes through view?, so each step is skipped while the fragment has no view.
	 */
	private fun updateState(state: InputState) {
        var dialogText: DialogText? = null
        @ColorRes var colorRes = R.color.dialog_input_input_message
        when (state) {
			InputState.CLEAR -> {
				dialogText = clearMessage
                view?.findViewById<Button>(ViewIds.button_positive)?.isEnabled = false
				colorRes = R.color.dialog_input_input_message
			}
			InputState.VALID -> {
                // VALID prefers clearMessage, so validMessage shows only when clearMessage is
                // null.
                dialogText = if (clearMessage == null) validMessage else clearMessage
                view?.findViewById<Button>(ViewIds.button_positive)?.isEnabled = true
				colorRes = R.color.dialog_input_input_message_valid
            }
            InputState.INVALID -> {
                dialogText = invalidMessage
                view?.findViewById<Button>(ViewIds.button_positive)?.isEnabled = false
                colorRes = R.color.dialog_input_input_message_invalid
		    }
        }

	    view?.findViewById<TextView>(ViewIds.text_view_input_message)?.let {
		    it.text = dialogText?.resolveText(requireContext())
        }
		
		view?.findViewById<TextView>(ViewIds.text_view_input_message)
				?.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
    }
}
