/*
 * Applies each job-progress-details resource to the details screen. Both branches first hide the
 * progress bar. An error or empty result clears the adapter and shows the error through a
 * formatted string. Loaded data goes to the adapter as JobProgressDetails, and its progressTasks
 * go to showItems.
 */
package com.torrevo.driver.view.job

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import app.data.resource.Resource
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.model.JobProgressDetails
import com.torrevo.driver.viewmodel.JobViewModel

class JobProgressDetailsObserver<T>(private val viewModel: JobViewModel,
                                    private val activity: JobProgressDetailsActivity) : Observer<Resource<T>> {


    override fun onChanged(resource: Resource<T>) {
        if (resource == null || resource.hasError() || !resource.hasData()) {
            val error = resource!!.requireError

            activity.findViewById<ProgressBar>(ViewIds.job_progress_details_progress_bar).visibility = View.GONE

            adapterOf(activity).clear()
            showError(activity, R.string.job_progress_details_error_format, error)
        } else {
            activity.findViewById<ProgressBar>(ViewIds.job_progress_details_progress_bar).visibility = View.GONE

            adapterOf(activity).setDetails(resource.requireData as JobProgressDetails)

            showItems(activity, (resource.requireData as JobProgressDetails).progressTasks)

            //Only update the uncapped option if the menu item has been created
            uncappedMenuItemOrNull(activity)?.run {
                // Shown only with a non-null rideId and a true spotRentalAgreement; a null rideId
                // hides it whatever the agreement flag is.
                this.isVisible = viewModel.rideId != null && viewModel.spotRentalAgreement
            }
        }
    }

}
