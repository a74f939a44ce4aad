/*
 * Supplies the update dialogs for JobPresenter's router. FACTORY is the shared instance handed to
 * that router, and each createFragment call builds a new JobUpdateDialog through createDialog.
 */
package com.torrevo.driver.events.job

import androidx.fragment.app.DialogFragment
import com.torrevo.driver.model.JobUpdate
import com.torrevo.driver.view.widget.ActivityFragmentRouter
import com.torrevo.driver.view.widget.dialog.JobUpdateDialog

class JobUpdateDialogFactory : ActivityFragmentRouter.FragmentFactory<JobUpdate> {
    companion object {
        val FACTORY = JobUpdateDialogFactory()
    }

    override fun createFragment(data: JobUpdate): DialogFragment {
        return createDialog(data)
    }

    fun createDialog(update: JobUpdate): JobUpdateDialog {
        return JobUpdateDialog()
    }
}
