package com.torrevo.driver.view.widget.dialog

import android.view.View

internal class NegativeClickListener(private val dialog: AlertDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        // The negative button reports onDialogShown to the listener, not a dismissal.
        dialog.listener?.onDialogShown(dialog)
    }
}
