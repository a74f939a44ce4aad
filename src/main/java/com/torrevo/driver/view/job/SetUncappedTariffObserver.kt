/*
 * Handles the result of setting the uncapped tariff. An error is shown with a formatted message.
 * Any other result logs the change, marks the driver available through the view model and closes
 * the details activity.
 */
package com.torrevo.driver.view.job

import androidx.lifecycle.Observer
import app.data.resource.Resource
import com.torrevo.driver.R
import com.torrevo.driver.viewmodel.JobViewModel

class SetUncappedTariffObserver<T>(private val viewModel: JobViewModel,
                                   private val activity: JobProgressDetailsActivity) : Observer<Resource<T>> {

    override fun onChanged(resource: Resource<T>) {
        if (resource == null || resource.hasError()) {
            val error = resource!!.requireError
            showError(activity, R.string.job_progress_set_uncapped_error_format, error)
        } else {
            activity.logPresenter.logMessage("Set uncapped tariff")

            viewModel.setAvailability(true)
            activity.finish()
        }
    }
}
