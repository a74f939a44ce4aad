/*
 * Finds the confirmation screen's input field and shows the soft keyboard for it when run.
 */
package com.torrevo.driver.view.main.actions.deliveries

import android.widget.EditText
import app.util.showKeyboard
import com.torrevo.driver.ViewIds

class FocusInputRunnable(private val activity: ConfirmDeliveryActivity) : Runnable {

    override fun run() {
        val editText: EditText = activity.findViewById(ViewIds.edit_text_input)
        showKeyboard(editText)
    }

}
