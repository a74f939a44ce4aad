package com.torrevo.driver.view.main

/**
 * Runs when the restart dialog is dismissed: the cached dialog is dropped so the next request
 * builds a new one.
 */
class ClearRestartDialogAction(private val activity: BaseMainActivity) : () -> Unit {
    override fun invoke() {
        activity.restartAppDialog = null
    }
}
