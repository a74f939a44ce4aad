/*
 * Opens CallSupervisorActivity from the skip dialog, building the intent from the context of the
 * dialog's content view rather than the clicked view.
 */
package com.torrevo.driver.view.widget.dialog

import android.view.View
import com.torrevo.driver.view.supervisor.CallSupervisorActivity

internal class CallSupervisorClickListener(private val dialog: DeliverySkipConfirmationDialog,
                                           private val view: View) : View.OnClickListener {
    override fun onClick(contentView: View) {
        dialog.startActivity(CallSupervisorActivity.newIntent(
                view.context))
    }
}
