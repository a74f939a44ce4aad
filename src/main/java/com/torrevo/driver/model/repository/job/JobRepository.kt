/*
 * Loads job data from the driver API and reports results through two subjects. Each request runs
 * on the IO scheduler and is observed on the Android main thread. A fetched job is mapped, with
 * JobModel's help, into progress details on progressSubject. The outcome of the uncapping request
 * goes to completionSubject. Errors are wrapped in a Resource and sent on, not thrown.
 */
package com.torrevo.driver.model.repository.job

import android.annotation.SuppressLint
import com.torrevo.driver.model.Job
import com.torrevo.driver.model.JobProgressDetails
import com.torrevo.driver.model.mapping.converters.JobProgressDetailsMapper
import com.torrevo.driver.model.network.DriverApiDelegate
import app.data.resource.Resource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Fetches Job details for progress view.
 */
class JobRepository(private val apiService: DriverApiDelegate, private val jobModel: JobModel) {

    /**
     * This is a PublishSubject, so observers must subscribe before loadJob, or they miss the
     * result.
     */
    val progressSubject: Subject<Resource<JobProgressDetails>> =
            PublishSubject.create<Resource<JobProgressDetails>>()

    val completionSubject: Subject<Resource<Void>> =
            PublishSubject.create<Resource<Void>>()

    /**
     * Requests the ride to be set uncapped and reports the outcome on [completionSubject].
     */
    fun setRideUncapped(rideId: String) {
        apiService.setRideUncapped(rideId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success is reported as a Resource built with a null Throwable, since the
                    // call returns no data.
                    completionSubject.onNext(Resource<Void>(null as Throwable?))
                }, { e ->
                    completionSubject.onNext(Resource<Void>(e))
                })
    }

    @SuppressLint("CheckResult")
    fun loadJob(jobId: String) {
        apiService.getJob(jobId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ details ->
                    publishJobDetails(details.toJob())
                }, { e ->
                    progressSubject.onNext(Resource<JobProgressDetails>(e))
                })
    }

    private fun publishJobDetails(job: Job) {
        // A new mapper is built on each load and is given jobModel.
        val details = JobProgressDetailsMapper(jobModel).toProgressDetails(job)
        progressSubject.onNext(
                Resource<JobProgressDetails>(details))
    }
}
