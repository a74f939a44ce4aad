/*
 * Turns each keystroke into a fixed-point amount: the dots are removed from the text, the digits
 * are read as thousandths and the result is shown with three decimals, so typing 1, 2, 5 shows
 * 0.001, 0.012, 0.125. The watcher works out a candidate from the edited text and then always
 * rewrites the field with the last accepted value, so rejected input is undone at once.
 */
package com.torrevo.driver.view.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.torrevo.driver.util.formatThreeDecimals

/**
 * EditText that removes the decimal point from the input, divides the resulting number by 1000
 * and displays it with three decimals. Values of 100 and above are rejected.
 */
class ATMEditText : AppCompatEditText {
    private val decimalRegex = Regex("""[.]""")
    /**
     * Last accepted text. It starts empty and changes only when a parsed value is below 100.
     */
    private var lastText = ""

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr) {
        inputType = InputType.TYPE_CLASS_NUMBER or
                InputType.TYPE_NUMBER_FLAG_DECIMAL or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        addTextChangedListener(AtmTextWatcher(this))
    }

    /**
     * The watcher is detached so that setText does not call onTextChanged again, and the cursor
     * moves to the end so each keystroke appends.
     */
    private fun replaceTextSilently(watcher: TextWatcher, text: String) {
        removeTextChangedListener(watcher)
        setText(text)
        setSelection(text.length)
        addTextChangedListener(watcher)
    }

    /**
     * Text Watcher implementation used by the ATMEditText
     */
    private class AtmTextWatcher(private val editText: ATMEditText) : TextWatcher {
        override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
            sequence.toString()
                .takeUnless { it == editText.lastText }
                ?.let {
                    val withoutDecimals = it.replace(editText.decimalRegex, "")
                    // Empty or unparsable digits leave lastText unchanged, so the field goes back
                    // to the previous value.
                    withoutDecimals.ifEmpty { null }?.toDoubleOrNull()?.let { number ->
                        val newText = (number / 1000).formatThreeDecimals()
                        // Example: 99.999 plus a typed 9 gives 999999 / 1000 = 999.999, so the
                        // input is rejected.
                        if (newText.toDouble() < 100) {
                            editText.lastText = newText
                        }
                    }
                }
            editText.replaceTextSilently(this, editText.lastText)
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(editable: Editable) {}
    }
}
