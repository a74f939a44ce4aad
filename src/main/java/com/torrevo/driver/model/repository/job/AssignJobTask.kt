/*
 * Activates a newly assigned job: it clears old geofences, starts the job through JobModel, then
 * runs a job-status transition that arms the geofence for the job's current point, and logs the
 * job.
 */
package com.torrevo.driver.model.repository.job

import com.torrevo.driver.model.Job
import com.torrevo.driver.model.Task
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.network.toJson
import com.torrevo.driver.model.repository.GeofenceRepository
import com.torrevo.driver.model.state.EventType

class AssignJobTask(
        private val jobModel: JobModel,
        private val job: Job,
        private val geofenceModel: GeofenceRepository,
        private val logger: DriverLogger
) : Task() {
    /**
     * The steps run in this order so that geofences left from the previous job are cleared before
     * the new job's point is armed.
     */
    override fun execute() {
        // New job should clear geofences.
        geofenceModel.clearGeofence()
        // Set job as active
        jobModel.startClaimedOrder(job)
        // Update state-based geofence.
        jobModel.transitionWithGeofence(EventType.STATUS_JOB)

        logger.logActionEntry("Job assigned", job.toJson())
    }
}
