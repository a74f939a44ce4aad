/*
 * Dismisses the alert first, then reports the negative click to its listener if one is set.
 */
package com.torrevo.driver.view.widget.dialog

import android.view.View

internal class NegativeClickListener(private val dialog: AlertDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        dialog.listener?.onNegativeClicked(dialog)
    }
}
