/*
 * Drives the job screens: it turns driver state changes, geofence triggers and job updates into
 * JobEvent broadcasts, alerts and dialogs, and answers view queries from JobModel. The three
 * subscriptions made at construction feed JobStateConsumer, GeofenceTriggerConsumer and
 * JobUpdateConsumer, which call back into applyState, notifyNext, requiresRefresh and
 * jobUpdateDialogs. An incoming job starts a single countdown with sound and a notification; each
 * tick broadcasts progress, and a tick at zero reports the job as not accepted and clears alerts.
 * Leaving that state for ONLINE shows a toast chosen from the previous state and the last tick
 * value.
 */
package com.torrevo.driver.events.job

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import app.util.toMainThread
import com.torrevo.driver.R
import com.torrevo.driver.events.Broadcaster
import com.torrevo.driver.model.Action
import com.torrevo.driver.model.Job
import com.torrevo.driver.model.JobTask
import com.torrevo.driver.model.JobTaskUpdate
import com.torrevo.driver.model.JobType
import com.torrevo.driver.model.JobUpdate
import com.torrevo.driver.model.Point
import com.torrevo.driver.model.PointType
import com.torrevo.driver.model.event.EventPayload
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.repository.DriverNotificationManager
import com.torrevo.driver.model.repository.FeedbackNotifier
import com.torrevo.driver.model.repository.GeofenceRepository
import com.torrevo.driver.model.repository.RideCostRepository
import com.torrevo.driver.model.repository.StateTransitionModel
import com.torrevo.driver.model.repository.SyncRepository
import com.torrevo.driver.model.repository.job.JobModel
import com.torrevo.driver.model.state.LocalState
import com.torrevo.driver.util.getPointAddressId
import com.torrevo.driver.view.job.NewJobActivity
import com.torrevo.driver.view.widget.ActivityFragmentRouter
import com.torrevo.driver.view.widget.CountdownTimer

@SuppressLint("CheckResult")
class JobPresenter(
    private val application: Application,
    stateModel: StateTransitionModel,
    internal val jobModel: JobModel,
    geofenceModel: GeofenceRepository,
    internal val toastRepository: FeedbackNotifier,
    private val notificationRepository: DriverNotificationManager,
    private val rideCostModel: RideCostRepository,
    private val syncRepository: SyncRepository,
    private val logger: DriverLogger
) : Broadcaster<JobEvent>() {

    companion object

    /**
     * Non-null only while an incoming-job countdown runs; showCountdown will not start a second
     * one, and clearAlerts resets it.
     */
    private var countdownDialog: CountdownTimer? = null
    /**
     * While true, openNewJobScreen does nothing; it is changed only through setLocked.
     */
    private var locked: Boolean = false
    /**
     * Last value reported by a countdown tick; applyState reads it to pick the toast once
     * INCOMING_JOB ends.
     */
    private var rejectionCount: Int = 0

    /**
     * Holds the pending job update for the update dialog; JobUpdateConsumer shows updates here and
     * dismissUpdateDialog clears them.
     */
    internal val jobUpdateDialogs: ActivityFragmentRouter<JobUpdate> =
        ActivityFragmentRouter(application, "dialog-job-update", JobUpdateDialogFactory.FACTORY)

    /**
     * State events are subscribed before the current state is applied, so the first applyState
     * runs with no previous state and no payload; for INCOMING_JOB that means the default
     * countdown value.
     */
    init {

        //reflect all state changes
        stateModel.stateEvents.toMainThread().subscribe(JobStateConsumer(this))
        //reflect current state on construction
        applyState(stateModel.currentState, null, null)

        // Unlike the other two streams, triggers are not moved to the main thread here, so the
        // consumer runs on whatever thread emits them.
        geofenceModel.triggers.subscribe(GeofenceTriggerConsumer(this))

        //reflect all next task updates
        jobModel.jobUpdates.toMainThread().subscribe(JobUpdateConsumer(this), ErrorLogConsumer)
    }

    /**
     * Stops and drops the countdown so a later INCOMING_JOB can start a fresh one, refreshes the
     * status notification and stops sound or toast feedback.
     */
    private fun clearAlerts() {
        countdownDialog?.stop()
        countdownDialog = null
        notificationRepository.updateStatusNotification()
        toastRepository.stopFeedback()
    }

    /**
     * True only for a ride job with at least one point that has no address; no job or any other
     * job type gives false.
     */
    private fun hasPointWithoutAddress(): Boolean {
        return getJob()?.let { job ->
            if (job.jobType != JobType.RIDE) {
                // only want to check ride jobs here
                false
            } else {
                job.points.any { it.address == null }
            }
        } ?: false
    }

    fun getCurrentPoint(): Point? {
        return jobModel.currentPoint
    }

    fun getRideCost(): RideCostRepository.RideCostState {
        return rideCostModel.getRideCostState()
    }

    fun getCurrentTask(): JobTask? {
        return jobModel.currentTask
    }

    fun isRideJob(): Boolean {
        return getJob()?.let {
            JobType.RIDE == it.jobType
        } ?: false
    }

    /**
     * A null current point gives false even for a ride job.
     */
    fun isAwaitingAddress(): Boolean {
        return getCurrentPoint()?.let {
            isRideJob() && it.address == null
        } ?: false
    }

    fun advanceTask() {
        jobModel.completeCurrentTask()
    }

    /**
     * The driver confirmed the arrival or the end of the free ride, so the current task is done.
     */
    fun onConfirmDismissed() {
        advanceTask()
    }

    fun dismissUpdateDialog() {
        jobUpdateDialogs.clearData()
    }

    /**
     * The application context is used, so the new-task flag is needed to start an activity from
     * outside an activity.
     */
    fun openNewJobScreen() {
        if (!locked) {
            val intent = Intent(application.applicationContext, NewJobActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            application.applicationContext.startActivity(intent)
        }
    }

    /**
     * Alerts are cleared before the model is told the driver is ready.
     */
    fun closeJob() {
        clearAlerts()
        jobModel.onDriverReady()
    }


    fun onJobCancelled() {
        //a request for sync is sent
        jobModel.requestSync()
        logger.logError("${"Sync after job cancellation"}")
        syncRepository.startSync(true)
    }

    fun completeJob() {
        jobModel.executePendingTask()
    }

    fun hasJob(): Boolean {
        return jobModel.isTaskActionAllowed()
    }

    fun getJob(): Job? {
        return jobModel.job
    }

    /**
     * Returns the fleet contact the model kept as the cancel reason of the last cancelled job.
     */
    fun getFleetContact(): String? {
        return jobModel.cancelReason
    }

    fun setLocked(isLocked: Boolean) {
        this.locked = isLocked
    }

    /**
     * Trace: a ride job with an address-less point gives false. Otherwise PICKUP or CREDIT gives
     * false, DRIVE whose point matches the sender address gives false, and any other action, DRIVE
     * without a match, or no task at all gives true, because a null action is neither in the list
     * nor DRIVE.
     */
    fun isActionRequired(): Boolean {
        return if (!hasPointWithoutAddress()) {
            if (getCurrentTask()?.action in listOf(Action.PICKUP, Action.CREDIT)) {
                false
            } else if (getCurrentTask()?.action != Action.DRIVE || !matchesSenderAddress()) {
                true
            } else {
                false
            }
        } else false
    }

    /**
     * No job or a non-ride job gives DELIVERY. In a ride job, the point with this id and no
     * address is FREE_RIDE; any other id, including one that is not found, is RIDE.
     */
    fun getPointType(pointId: String?): PointType {
        return getJob()?.let { job ->
            if (isRideJob()) {
                job.points.firstOrNull { pointId == it.id && it.address == null }?.let {
                    PointType.FREE_RIDE
                } ?:
                PointType.RIDE
            } else PointType.DELIVERY
        } ?: PointType.DELIVERY
    }

    /**
     * Delivery changes count only when the updated action is COLLECT or DELIVER.
     */
    private fun hasDeliveryChange(update: JobTaskUpdate): Boolean {
        return update.deliveriesChanged &&
                listOf(Action.COLLECT, Action.DELIVER).contains(update.updatedAction)
    }

    /**
     * A null update gives false; otherwise a task change, an address or location change, or a
     * counted delivery change makes JobUpdateConsumer show the update dialog.
     */
    internal fun requiresRefresh(update: JobTaskUpdate?): Boolean {
        return update?.let {
            it.taskChanged || it.addressUpdate.isAddressChanged || it.addressUpdate.isLocationChanged || hasDeliveryChange(it)
        } ?: false
    }

    private fun showToast(messageId: Int) {
        toastRepository.showToastWithSound(messageId, R.raw.torrevo_alarm)
    }

    /**
     * Returns at once while a countdown is running, so repeated INCOMING_JOB states do not stack
     * timers or sounds.
     */
    private fun showCountdown(seconds: Int) {
        if (countdownDialog != null) {
            return
        }
        // Each tick broadcasts a ProgressEvent carrying the current value and the starting value;
        // at zero or below the model is told the driver did not accept and alerts are cleared,
        // which also nulls countdownDialog.
        val countdown = CountdownTimer(seconds, 250) {
            notifyNext(ProgressEvent(jobModel.job, it, seconds))
            rejectionCount = it
            if (it <= 0) {
                jobModel.onNotAcceptedByDriver()
                clearAlerts()
            }
        }
        // The screen, the notification and the looping sound start before the timer does; the
        // screen is skipped while locked.
        openNewJobScreen()
        notificationRepository.showNewJobNotification()
        toastRepository.playSound(R.raw.alarm_loop, true, true)
        countdown.start()
        countdownDialog = countdown
    }

    /**
     * With an index, uses that task and falls back to the current task when getTaskAt returns
     * null. It compares the address id the job gives for the task's point with the sender address
     * id of the task's required delivery; no task gives false.
     */
    fun matchesSenderAddress(integer: Int? = null): Boolean {
        val currentTask = integer?.let {
            getTaskAt(it) ?: getCurrentTask()
        } ?: getCurrentTask()

        return currentTask?.let { task ->
            task.metadata?.point?.let { point ->
                //use current job
                (getJob()?.let { job ->
                    job.getPointAddressId(point)
                })
            } == task.requireDelivery.senderAddressId
        } ?: false
    }

    private fun getTaskAt(index: Int): JobTask? {
        return jobModel.getTask(index)
    }


    /**
     * o is the payload tagged on the state event; only an EventPayload.Hail supplies the countdown
     * value, and anything else uses 30000. Every state except INCOMING_JOB ends by clearing
     * alerts.
     */
    internal fun applyState(state: LocalState, previousState: LocalState?, o: Any?) {
        when (state) {
            LocalState.INCOMING_JOB -> {
                showCountdown(if (o is EventPayload.Hail) o.timeoutMillis else 30000)
            }
            LocalState.ONLINE -> {
                // Example: the countdown stopped at 5 before ONLINE, so rejectionCount is 5 and
                // the not-accepted toast shows; if it ran down to 0, the did-not-accept toast
                // shows. READY to ONLINE shows the not-accepted toast, and any other previous
                // state shows none.
                if (previousState == LocalState.INCOMING_JOB) {
                    if (rejectionCount > 0) {
                        showToast(R.string.main_toast_driver_not_accepted_for_job)
                    } else {
                        showToast(R.string.main_toast_driver_did_not_accept_job)
                    }
                } else if (previousState == LocalState.READY) {
                    showToast(R.string.main_toast_driver_not_accepted_for_job)
                }
                clearAlerts()
            }
            else -> clearAlerts()
        }
    }
}
