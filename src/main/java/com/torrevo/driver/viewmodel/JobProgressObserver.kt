/*
 * Turns each job progress result into JobViewModel state: it overwrites rideId, which becomes null
 * for non-rides, and spotRentalAgreement, then emits the result on progressLiveData.
 */
package com.torrevo.driver.viewmodel

import com.torrevo.driver.model.JobProgressDetails
import app.data.resource.Resource
import io.reactivex.functions.Consumer

internal class JobProgressObserver(private val viewModel: JobViewModel) : Consumer<Resource<JobProgressDetails>> {
    override fun accept(details: Resource<JobProgressDetails>) {
        val jobProgress = details.requireData
        // Only rides carry a ride id worth remembering
        viewModel.rideId = jobProgress.takeIf { it.isRide && it.getRideId() != null }?.getRideId()
        // Both fields are written before the LiveData emits, so its observers read values that
        // match this update.
        viewModel.spotRentalAgreement = details.requireData.showSpotRentalAgreement

        viewModel.progressLiveData.value = details
    }
}
