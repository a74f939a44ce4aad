/*
 * Connects the job repository to the UI. Progress and completion streams are observed on the main
 * thread and routed through observer classes into two LiveData fields, and progress also updates
 * rideId and spotRentalAgreement. Availability and the active-job check both delegate to the job
 * model's uncapped flag.
 */
package com.torrevo.driver.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import com.torrevo.driver.model.JobProgressDetails
import com.torrevo.driver.model.repository.job.JobModel
import com.torrevo.driver.model.repository.job.JobRepository
import com.torrevo.driver.util.getRideId
import app.data.resource.ResourceLiveData
import io.reactivex.android.schedulers.AndroidSchedulers

@SuppressLint("CheckResult")
class JobViewModel(
    private val jobProgressRepository: JobRepository,
    private val jobModel: JobModel
) : ViewModel() {

    var rideId: String? = null

    val progressLiveData = ResourceLiveData<JobProgressDetails>()
    val actionLiveData = ResourceLiveData<Void>()

    var spotRentalAgreement: Boolean = false

    fun setAvailability(available: Boolean) {
        jobModel.setRideChangedToUncapped(available)
    }

    fun hasActiveJob() = jobModel.isRideChangedToUncapped()

    /**
     * Each stream has an error consumer, and under RxJava an error ends that stream, so no further
     * updates arrive from it afterwards.
     */
    init {
        jobProgressRepository.progressSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(JobProgressObserver(this), JobProgressErrorObserver(this))

        jobProgressRepository.completionSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(JobActionObserver(this), JobActionErrorObserver(this))
    }

    fun loadJobProgress(jobId: String) {
        jobProgressRepository.loadJob(jobId)
    }

    fun setRideUncapped() {
        val job = jobModel.job
        // Nothing is sent when the job model holds no current job.
        if (job != null) jobProgressRepository.setRideUncapped(job.getRideId())
    }
}
