package com.torrevo.driver.view.main

import com.torrevo.driver.view.widget.dialog.DialogListener
import com.torrevo.driver.view.widget.dialog.FullScreenDialogFragment

/**
 * Runs the given callback on dismissal; showing does nothing.
 */
class CallbackDialogListener(private val callback: () -> Unit) : DialogListener {

    override fun onDialogShown(dialog: FullScreenDialogFragment) {
    }

    override fun onDialogDismissed(dialog: FullScreenDialogFragment) {
        callback.invoke()
    }
}
