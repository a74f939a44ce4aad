package com.torrevo.driver.view.main

import com.torrevo.driver.view.widget.dialog.DialogListener
import com.torrevo.driver.view.widget.dialog.FullScreenDialogFragment

class ConfirmDialogListener(private val dialogManager: DialogManager) : DialogListener {

    /**
     * Showing this dialog already counts as the task being declined.
     */
    override fun onDialogShown(dialog: FullScreenDialogFragment) {
        dialogManager.onConfirmTaskDeclined.invoke()
    }

    /**
     * Dismissal is reported to the job presenter, separate from the decline signal sent on show.
     */
    override fun onDialogDismissed(dialog: FullScreenDialogFragment) {
        dialogManager.jobPresenter.onConfirmDismissed()
    }
}
