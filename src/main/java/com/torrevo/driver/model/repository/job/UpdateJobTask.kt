/*
 * Replaces the active job with a newer version of it and reports what changed. A JobUpdate is
 * built from the old and new job first, so a failure leaves the session untouched. The new job is
 * then started, which also applies any stored claim. After that, the session moves to the job's
 * current task index and the geofence is refreshed. The update is emitted last, so subscribers see
 * the new state.
 */
package com.torrevo.driver.model.repository.job

import com.torrevo.driver.model.Job
import com.torrevo.driver.model.JobUpdate
import com.torrevo.driver.model.Task
import com.torrevo.driver.model.exception.JobUpdateException
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.network.toJson
import com.torrevo.driver.model.repository.GeofenceRepository
import io.reactivex.subjects.Subject

class UpdateJobTask(
        private val jobModel: JobModel,
        private val jobSession: JobSession,
        private val newJob: Job,
        private val jobUpdateSubject: Subject<JobUpdate>,
        private val geofenceModel: GeofenceRepository,
        private val logger: DriverLogger
) : Task() {
    override fun execute() {
        // Without an active job, the update is dropped silently.
        val currentJob = jobSession.job ?: return
        val jobUpdate = try {
            JobUpdate(currentJob, newJob, logger)
        } catch (e: JobUpdateException) {
            // Report this exception and fail fast!
            logger.logCrash(e)
            // The exception is logged as a crash and rethrown before any state changes.
            throw e
        }
        // Set the new job as active.
        jobModel.startClaimedOrder(newJob)
        // Update task index and update geofence.
        jobSession.advanceToTask(newJob.currentTaskIndex)
                ?.let { jobModel.onTaskReached(jobSession.currentPoint, it) }
        // Update geofence for the current pick-up task.
        val point = jobSession.currentPoint
        // Runs even when advanceToTask returns null, so the current point is always re-armed.
        geofenceModel.updateGeofenceCheck(point)

        jobUpdateSubject.onNext(jobUpdate)

        logger.logActionEntry("Job updated", newJob.toJson())
    }
}
