/*
 * Reconciles local driver and job state with the server's driver state. When the network is up,
 * startSync marks a sync in progress and publishes a driver state request event; otherwise it
 * falls back to the local job. handleDriverStateResult drops outdated results, then branches on
 * driver status and active job. After that freshness check, every path reaches completeSync, which
 * clears the guard, optionally drives JobModel, and emits on both subjects. syncInProgress and
 * notifyObserver are shared between these calls.
 */
package com.torrevo.driver.model.repository

import android.annotation.SuppressLint
import com.torrevo.driver.util.isCompleted
import com.torrevo.driver.model.DriverState
import com.torrevo.driver.model.PreviousJob
import com.torrevo.driver.model.PreviousJobStatus
import com.torrevo.driver.model.Status
import com.torrevo.driver.model.Sync
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.event.DriverEvent
import com.torrevo.driver.model.event.EventBus
import com.torrevo.driver.model.network.event.payload.GetDriverState
import com.torrevo.driver.model.repository.job.JobModel
import com.torrevo.driver.model.state.EventType
import com.torrevo.driver.model.state.LocalState
import com.torrevo.driver.model.state.jobStates
import com.torrevo.driver.DateFormats
import app.util.toMainThread
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.Calendar

class SyncRepository @SuppressLint("CheckResult") constructor(private val jobModel: JobModel, private val networkRepository: NetworkMonitor,
                          internal val stateModel: StateTransitionModel, private val eventDispatcher: EventBus,
                          internal val logger: DriverLogger, private val preferences: Preferences, sessionRepository: SessionRepository) {

    /**
     * Publish-only, so subscribers see just the syncs completed after they subscribe.
     */
    private val syncSubject: Subject<Sync> = PublishSubject.create<Sync>()
    /**
     * Replays the latest flag to new subscribers, but holds no value until the first networked
     * sync starts.
     */
    private val inProgressSubject: Subject<Boolean> = BehaviorSubject.create<Boolean>()
    /**
     * Blocks a second request while one is pending; it is only set when the network is up.
     */
    private var syncInProgress = false
    /**
     * Every startSync call overwrites this, even one rejected because a sync is running, so the
     * latest caller's choice applies to the pending result.
     */
    private var notifyObserver = true

    init {
        eventDispatcher.addHandler(createStateListener())
        networkRepository.getEvents().toMainThread().subscribe(OnlineSyncConsumer(this))
        sessionRepository.loginEvents.toMainThread().subscribe(LogoutConsumer(this))
    }

    fun getInProgressSubject(): Subject<Boolean> {
        return inProgressSubject
    }

    fun getSyncSubject(): Subject<Sync> {
        return syncSubject
    }

    fun startSync(handleJob: Boolean = true) {
        notifyObserver = handleJob

        if (syncInProgress) {
            logger.logDebug("Sync already in progress, do not proceed further")
            return
        }

        logger.logDebug("Sync started")
        val isNetworkConnected = networkRepository.isNetworkConnected()
        // Without network no request is sent, and neither the guard nor inProgressSubject changes.
        if (isNetworkConnected) {
            syncInProgress = true
            inProgressSubject.onNext(true)
            requestDriverState()
        } else {
            jobModel.syncFromLocalJob()
        }
    }

    /**
     * Clearing the guard first lets a following startSync, such as the one in handlePreviousJob,
     * go ahead.
     */
    private fun completeSync(sync: Sync, notifyJobObserver: Boolean) {
        syncInProgress = false
        notifyObserver = true

        logger.logDebug("Sync completed [$sync], notifyJobObserver=$notifyJobObserver")

        // Job handling runs before the sync is emitted, so subscribers see JobModel already
        // updated. A Sync.Event other than SUCCESS or ERROR does nothing here.
        if (notifyJobObserver) {
            when (sync.event) {
                Sync.Event.SUCCESS -> handleJobUpdate(sync)
                Sync.Event.ERROR -> jobModel.finishJob(EventType.ERROR)
            }
        }

        syncSubject.onNext(sync)
        inProgressSubject.onNext(false)
    }

    /**
     * Branch order matters. A null job with local state JOB falls past the first two checks and
     * cancels. A completed job in READY only logs. A completed job in JOB finishes with
     * JOB_COMPLETED, and in other states with STATUS_ONLINE.
     */
    private fun handleJobUpdate(sync: Sync) {
         if (sync.job == null && stateModel.currentState == LocalState.COMPLETED_SYNC) {
            jobModel.finishJob(EventType.JOB_COMPLETED)
            logger.logDebug("Sync JOB or COMPLETED_SYNC -> JOB_COMPLETED, driver has no job")
        } else if (sync.job?.isCompleted() != false && stateModel.currentState == LocalState.READY) {
            // no job or a completed job while the local state is READY
            logger.logDebug("Sync to READY, driver has no job")
        } else if (sync.job == null) {
            stateModel.transitionTo(EventType.JOB_CANCELED)
            logger.logDebug("Sync to JOB_CANCELED, driver has no job")
        } else if (sync.job?.isCompleted() == true && stateModel.currentState in listOf(LocalState.JOB, LocalState.COMPLETED_SYNC)) {
            jobModel.finishJob(EventType.JOB_COMPLETED)
            logger.logDebug("Sync JOB / COMPLETED_SYNC -> JOB_COMPLETED, driver has completed job")
        } else if (sync.job?.isCompleted() == true) {
            jobModel.finishJob(EventType.STATUS_ONLINE)
            logger.logDebug("Sync to ONLINE, driver has completed job")
        } else if (sync.job?.id == jobModel.job?.id) {
            // sync.job is non-null here because an earlier branch took the null case.
            jobModel.updateJob(sync.job!!)
        } else {
            // Another job than the active one is assigned; updateJob only compares against the
            // active job, and drops the job when there is none.
            jobModel.setJob(sync.job!!)
        }
    }

    private fun createStateListener(): (DriverEvent) -> Unit = DriverEventHandler(this)

    /**
     * Only publishes the request and touches neither the guard nor the subjects, which startSync
     * sets before calling it.
     */
    fun requestDriverState() {
        logger.logDebug("Current time on device: ${DateFormats.deviceFormat.format(Calendar.getInstance().time)}")
        val eventBuilder = DriverEvent.Builder(DriverEvent.EventType.DRIVER_STATE_REQUEST)
        eventBuilder.setPayload(GetDriverState())
        val event = eventBuilder.build()
        eventDispatcher.publish(event)
    }

    fun handleDriverStateResult(driverState: DriverState) {
        val updatedAt = driverState.updatedAt
        // With a stored 100, a result of 99 is dropped, while 100 or later is accepted and stored.
        // A null updatedAt skips the check and leaves the stored value alone.
        if (updatedAt != null) {
            if (updatedAt < preferences.driverStateUpdatedAt) {
                logger.logDebug("Sync result is skipped because it is outdated updatedAt=${updatedAt} previous=${preferences.driverStateUpdatedAt}")
                return
            } else {
                preferences.driverStateUpdatedAt = updatedAt
            }
        }

        driverState.driver.updateDriver(preferences, logger)

        // The OFFLINE, READY and ONLINE paths use this job-less sync, and force carries the
        // caller's handleJob choice.
        val sync = Sync(Sync.Event.SUCCESS, driverState.driver, force = notifyObserver)

        // Driver status and active job must agree: READY and ONLINE need no job and WORKING needs
        // one. A mismatch or an unknown status goes through reportError.
        if (driverState.driver.status == Status.OFFLINE) {
            moveToState(EventType.STATUS_OFFLINE, sync)
        } else if (driverState.driver.status == Status.READY && driverState.activeJob != null) {
            reportError("Active job is not null in READY state")
        } else if (driverState.driver.status == Status.READY) {
            moveToState(EventType.DRIVER_READY, sync)
        } else if (driverState.driver.status == Status.WORKING && driverState.activeJob == null) {
            reportError("Active job is null in WORKING state")
        } else if (driverState.driver.status == Status.WORKING) {
            val syncFromCall = Sync(Sync.Event.SUCCESS, driverState.driver, driverState.activeJob, force = notifyObserver)
            // Only WORKING passes the active job on and lets handleJobUpdate run, unless the sync was
            // started with handleJob false; the other paths complete with notifyJobObserver false.
            completeSync(syncFromCall, notifyObserver)
        } else if (driverState.driver.status == Status.ONLINE && driverState.activeJob != null) {
            reportError("Active job is not null in ONLINE state")
        } else if (driverState.driver.status == Status.ONLINE) {
            handlePreviousJob(sync, driverState.previousJob)
        } else {
            reportError("unknown driver status: ${driverState.driver.status}")
        }
    }

    private fun handlePreviousJob(sync: Sync, previousJob: PreviousJob?) {
        // An incoming job keeps its local state, so the sync completes without any transition.
        if (stateModel.currentState == LocalState.INCOMING_JOB) {
            completeSync(sync, false)
        } else if (stateModel.currentState in jobStates && previousJob?.status == PreviousJobStatus.CANCELLED) {
            completeSync(sync, false)
            logger.logDebug("Sync to JOB_CANCELED, driver has no job")
            jobModel.cancelJob(previousJob.id, previousJob.fleetContact)
        } else if (stateModel.currentState in jobStates && previousJob?.status == PreviousJobStatus.COMPLETED) {
            completeSync(sync, false)
            logger.logDebug("Sync JOB or COMPLETED_SYNC -> JOB_COMPLETED, driver has no job")
            jobModel.completeJob()
            // A fresh sync follows the completion; completeSync above already cleared the guard,
            // so this one is not rejected.
            startSync(true)
        } else if (stateModel.currentState in jobStates) {
            val state = stateModel.currentState
            reportError("Previous job is null in ONLINE state, but local state is $state")
        } else {
            moveToState(EventType.STATUS_ONLINE, sync)
        }
    }

    /**
     * Emits the sync before the transition and without job handling.
     */
    private fun moveToState(event: EventType, sync: Sync) {
        completeSync(sync, false)
        stateModel.transitionTo(event)
    }

    /**
     * Completes with notifyJobObserver false, so completeSync's ERROR branch does not call
     * finishJob; the ERROR event goes to stateModel instead.
     */
    internal fun reportError(message: String) {
        logger.logError(message)
        moveToState(EventType.ERROR, Sync(Sync.Event.ERROR, error = IllegalArgumentException(message)))
    }

    fun setSyncInProgress(value: Boolean) {
        syncInProgress = value
    }
}
