/*
 * Handles the new-job notification action: it injects the presenter, opens the new job screen
 * unless the presenter is locked, then closes the job, which clears alerts and reports the driver
 * ready.
 */
package com.torrevo.driver.events.job

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.torrevo.driver.DriverApplication
import javax.inject.Inject

class NewJobReceiver : BroadcastReceiver() {
    companion object

    @Inject
    lateinit var jobPresenter: JobPresenter

    /**
     * Returned by getIntentFilter; it carries the same action that onReceive checks.
     */
    private val intentFilter: IntentFilter = IntentFilter("torrevo.intent.action.NEW_JOB_NOTIFICATION_OPEN")

    fun getIntentFilter(): IntentFilter {
        return intentFilter
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Injection runs before the lateinit presenter is read, since reading it first would
        // throw.
        DriverApplication.appComponent.inject(this)

        if ("torrevo.intent.action.NEW_JOB_NOTIFICATION_OPEN" == intent.action) {
            jobPresenter.openNewJobScreen()
            jobPresenter.closeJob()
        }
    }
}
