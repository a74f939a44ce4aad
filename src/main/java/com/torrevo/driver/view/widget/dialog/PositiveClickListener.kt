/*
 * Dismisses the alert first, then reports the positive click to its listener if one is set.
 */
package com.torrevo.driver.view.widget.dialog

import android.view.View

internal class PositiveClickListener(private val dialog: AlertDialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        dialog.listener?.onPositiveClicked(dialog)
    }
}
