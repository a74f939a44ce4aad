/*
 * Adapts a plain function to a dialog listener. The positive button runs the callback, and the
 * negative button does nothing.
 */
package com.torrevo.driver.view.main

import com.torrevo.driver.view.widget.dialog.DialogListener
import com.torrevo.driver.view.widget.dialog.FullScreenDialogFragment

class CallbackDialogListener(private val callback: () -> Unit) : DialogListener {

    override fun onNegativeClicked(dialog: FullScreenDialogFragment) {
    }

    override fun onPositiveClicked(dialog: FullScreenDialogFragment) {
        callback.invoke()
    }
}
