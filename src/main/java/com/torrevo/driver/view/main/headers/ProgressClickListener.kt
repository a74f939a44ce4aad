/*
 * Opens the job progress details screen when the header view is tapped, using the fragment's
 * context.
 */
package com.torrevo.driver.view.main.headers

import android.view.View
import com.torrevo.driver.view.job.JobProgressDetailsActivity

class ProgressClickListener(private val fragment: JobPointHeaderFragment) : View.OnClickListener {

    override fun onClick(view: View) {

        fragment.startActivity(JobProgressDetailsActivity.launcher.createIntent(fragment.requireContext()))
    }

}
