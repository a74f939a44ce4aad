package com.torrevo.driver.view.main.overlay

import android.view.View
import app.util.dialIntent

/**
 * Dials using the current job id; when there is no job, a click does nothing.
 */
class CallButtonListener(private val fragment: JobCanceledFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.jobPresenter.getJobId()?.let { jobId ->
            fragment.startActivity(dialIntent(jobId))
        }
    }
}
