package com.torrevo.driver.events.job

import com.torrevo.driver.model.GeofenceTriggerEvent
import com.torrevo.driver.model.Job
import com.torrevo.driver.model.JobUpdate

/**
 * What JobPresenter broadcasts to its observers.
 */
abstract class JobEvent

/**
 * A tick of the incoming job countdown: current of total milliseconds left.
 */
class ProgressEvent(val job: Job?, val current: Int, val total: Int) : JobEvent()

class JobUpdatedEvent(val update: JobUpdate) : JobEvent()

/**
 * Unlike ProgressEvent, the job here is never null, and it comes with its geofence trigger.
 */
class GeofenceEvent(val job: Job, val trigger: GeofenceTriggerEvent) : JobEvent()
