/*
 * Dialog that sends the back key to the owning fragment's onBackRequested instead of the default
 * cancel.
 */
package com.torrevo.driver.view.widget.dialog

import android.app.Dialog
import android.content.Context

internal class BackPressDialog(private val owner: FullScreenDialogFragment,
                               context: Context, themeResId: Int) : Dialog(context, themeResId) {

    override fun onBackPressed() {
        owner.onBackRequested()
    }
}
