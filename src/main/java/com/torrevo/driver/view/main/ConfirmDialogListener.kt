package com.torrevo.driver.view.main

import com.torrevo.driver.view.widget.dialog.DialogListener
import com.torrevo.driver.view.widget.dialog.FullScreenDialogFragment

class ConfirmDialogListener(private val dialogManager: DialogManager) : DialogListener {

    /**
     * Reported by the negative button: the task is declined.
     */
    override fun onNegativeClicked(dialog: FullScreenDialogFragment) {
        dialogManager.onConfirmTaskDeclined.invoke()
    }

    /**
     * Reported by the positive button: the confirmation goes to the job presenter.
     */
    override fun onPositiveClicked(dialog: FullScreenDialogFragment) {
        dialogManager.jobPresenter.onConfirmDismissed()
    }
}
