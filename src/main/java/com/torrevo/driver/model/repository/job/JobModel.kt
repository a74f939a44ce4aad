/*
 * Keeps the driver's active job in a JobSession and moves it task by task, updating delivery
 * states, geofences and the state machine along the way. Each finished task is published on the
 * EventBus, and a JobUpdate is emitted on jobUpdates. setJob and updateJob run their task at once,
 * or store it in pendingTask while an order claim is in progress; executePendingTask runs it
 * later. advanceTask and onTaskReached call each other, so tasks that need no driver action are
 * completed in a chain. When no task is left, the job is marked completed.
 */
package com.torrevo.driver.model.repository.job

import android.annotation.SuppressLint
import com.torrevo.driver.model.Action
import com.torrevo.driver.model.Delivery
import com.torrevo.driver.model.DeliveryState
import com.torrevo.driver.model.Job
import com.torrevo.driver.model.JobTask
import com.torrevo.driver.model.JobType
import com.torrevo.driver.model.JobUpdate
import com.torrevo.driver.model.Payment
import com.torrevo.driver.model.Point
import com.torrevo.driver.model.Signature
import com.torrevo.driver.model.Task
import com.torrevo.driver.model.internal.data.JobData
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.event.DriverEvent
import com.torrevo.driver.model.event.EventPayload
import com.torrevo.driver.model.event.EventBus
import com.torrevo.driver.model.network.toJson
import com.torrevo.driver.model.queue.WebSocketManager
import com.torrevo.driver.model.repository.OrderClaimRepository
import com.torrevo.driver.model.repository.DeliveryStateStore
import com.torrevo.driver.model.repository.GeofenceRepository
import com.torrevo.driver.model.repository.PaymentStateHolder
import com.torrevo.driver.model.repository.RideCostRepository
import com.torrevo.driver.model.repository.SessionRepository
import com.torrevo.driver.model.repository.StateTransitionModel
import com.torrevo.driver.model.state.EventType
import com.torrevo.driver.util.currentUtcMillis
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Emits [JobUpdate] on [jobUpdates] when the active job changes.
 *
 * Synchronises active [Job] from the platform, action task progress and geofence state.
 */
class JobModel @SuppressLint("CheckResult")
constructor(
        private val stateModel: StateTransitionModel,
        private val deliveryRepository: DeliveryStateStore,
        private val geofenceModel: GeofenceRepository,
        private val preferences: Preferences,
        private val eventDispatcher: EventBus,
        private val paymentModel: PaymentStateHolder,
        private val orderClaimRepository: OrderClaimRepository,
        private val logger: DriverLogger,
        sessionRepository: SessionRepository,
        jobData: JobData,
        webSocketManager: WebSocketManager
) {
    /**
     * This is a PublishSubject, so a subscriber only gets updates emitted after it subscribes.
     */
    @JvmField
    val jobUpdates: Subject<JobUpdate> = PublishSubject.create()
    /**
     * Only cancelJob sets this, and only when the job ids match; finishJob does not reset it.
     */
    var cancelReason: String? = null
        private set

    private val jobSession = JobSession()
    /**
     * Holds at most one deferred task. A second setJob or updateJob during the same claim replaces
     * the first.
     */
    private var pendingTask: Task? = null
    /**
     * Only setSignature assigns this. The last signature stays attached to each later
     * task-completion event.
     */
    private var signature: Signature? = null

    val job: Job?
        get() = jobSession.job

    val currentPoint: Point?
        get() = jobSession.currentPoint

    /**
     * Throws IllegalStateException when there is no current task.
     */
    val requireDeliveries: List<Delivery> get() =
            currentTask?.requireDeliveries ?: throw IllegalStateException("requireDeliveries: current task is null")

    val requirePayment: Payment get() =
            currentTask?.requirePayment ?: throw IllegalStateException("requirePayment: current task is null")

    fun isRideChangedToUncapped() = preferences.rideChangedToUncapped

    fun setRideChangedToUncapped(notify: Boolean) {
        preferences.rideChangedToUncapped = notify
    }

    val currentTask: JobTask?
        get() = jobSession.currentTask

    /**
     * Reads only the first delivery's payment. It gives false when any link in the chain is null.
     */
    val isCashOffSystem: Boolean
        get() = currentTask?.metadata?.deliveries?.firstOrNull()?.payment?.cashOffSystem ?: false

    fun completeCurrentTask() {
        advanceTask(true)
    }

    /**
     * The task is executed before the field is cleared, so if execute throws, the task stays
     * pending.
     */
    fun executePendingTask() {
        pendingTask?.execute()
        pendingTask = null
    }

    /**
     * Reloads the job from local storage. If no job is stored, all job state is cleared and the
     * state moves to ERROR.
     */
    fun syncFromLocalJob() {
        jobSession.loadJob()
        val activeJob = jobSession.job
        if (activeJob != null) {
            transitionWithGeofence(EventType.STATUS_JOB)
            logger.logActionEntry("Sync from local job", activeJob.toJson())
        } else {
            finishJob(EventType.ERROR)
            logger.logActionEntry("Sync from local job", "Job is null")
        }
    }

    fun onNotAcceptedByDriver() {
        stateModel.transitionTo(EventType.NOT_ACCEPTED_BY_DRIVER)
    }

    fun requestSync() {
        finishJob(EventType.SYNC)
    }

    /**
     * The state transition happens before the DRIVER_READY event is published, and that event
     * carries an empty payload.
     */
    fun onDriverReady() {
        stateModel.transitionTo(EventType.DRIVER_READY)

        val builder = DriverEvent.Builder(DriverEvent.EventType.DRIVER_READY)
        builder.setPayload(EventPayload.Empty())
        val event = builder.build()
        eventDispatcher.publish(event)
    }

    /**
     * finishJob moves the state to JOB_COMPLETED, then the state moves straight on to SYNC.
     */
    fun completeJob() {
        finishJob(EventType.JOB_COMPLETED)
        stateModel.transitionTo(EventType.SYNC)
        logger.logError("Job completed")
    }

    /**
     * The geofence is updated for the current point before the transition is fired.
     */
    fun transitionWithGeofence(transition: EventType) {
        val pickupPoint = jobSession.currentPoint
        geofenceModel.updateGeofenceCheck(pickupPoint)
        stateModel.transitionTo(transition)
    }

    /** Clears state data (active job and geofence ref). */
    fun finishJob(transition: EventType) {
        // Clears the uncapped flag, the session, delivery states and geofences, and only then
        // fires the transition.
        setRideChangedToUncapped(false)
        jobSession.clearJob()
        deliveryRepository.clear()
        geofenceModel.clearGeofence()
        stateModel.transitionTo(transition)
    }

    /**
     * With no current task, the action passed on is null, so only the ONLINE state allows it.
     */
    fun isTaskActionAllowed(): Boolean {
        val currentState = stateModel.currentState
        return isActionAllowedInState(currentState, currentTask?.action)
    }

    /**
     * Example: while claimInProgress is true, the AssignJobTask is stored and only runs when
     * executePendingTask is called.
     */
    fun setJob(job: Job) {
        logger.logError("setJob: ${orderClaimRepository.claimInProgress}")
        val task = AssignJobTask(this, job, geofenceModel, logger)
        if (orderClaimRepository.claimInProgress) {
            pendingTask = task
        } else {
            task.execute()
        }
    }

    /**
     * Deferred the same way as setJob. The task is built now but reads the session only when it
     * runs.
     */
    fun updateJob(job: Job) {
        logger.logError("updateJob: ${orderClaimRepository.claimInProgress}")
        val task = UpdateJobTask(this, jobSession, job, jobUpdates, geofenceModel, logger)
        if (orderClaimRepository.claimInProgress) {
            pendingTask = task
        } else {
            task.execute()
        }
    }

    fun getTask(index: Int) = jobSession.getTask(index)

    /**
     * Does nothing without an active job. The completion event is published before
     * completeCurrentTask, so it describes the finished task. The payment state is reset after it
     * has been read into that event.
     */
    fun advanceTask(notifyUpdate: Boolean) {
        job?.let { activeJob ->
            currentTask?.let { task ->
                logger.logError("Current task ${task.action} completed.")
                handleTaskAction(task)
            }

            publishTaskCompletion(currentTask, activeJob.id)
            paymentModel.reset()
            val prevPickupPoint = jobSession.currentPoint
            val nextTask = jobSession.completeCurrentTask()
            onTaskReached(prevPickupPoint, nextTask) // Update geofence state; advances again when the next task needs no action.
            logger.logError("Set current task = $nextTask")
            // Nested calls from onTaskReached pass false, so one outer call emits a single update
            // after the whole chain.
            if (notifyUpdate) {
                jobUpdates.onNext(JobUpdate(activeJob, logger))
            }
        }
    }

    /**
     * PICKUP marks the task's delivery COLLECTED and DROPOFF marks it DELIVERED. CREDIT resets the
     * ride-cost state, and other actions change nothing.
     */
    private fun handleTaskAction(task: JobTask) {
        when (task.action) {
            Action.PICKUP -> updateDeliveryState(task, DeliveryState.COLLECTED)
            Action.DROPOFF -> updateDeliveryState(task, DeliveryState.DELIVERED)
            Action.CREDIT -> {
                preferences.rideCostState = RideCostRepository.RideCostState.RIDE_COST_NOT_REQUESTED
            }
            else -> {
            }
        }
    }

    private fun updateDeliveryState(task: JobTask, state: DeliveryState) {
        deliveryRepository.setDeliveryState(task.requireDelivery.id, state)
    }

    /**
     * point is the previous task's point; pickupPoint is read after the session has already moved
     * on. A null task means the job has no tasks left: geofences and delivery states are cleared,
     * but the session keeps the job.
     */
    fun onTaskReached(point: Point?, task: JobTask?) {
        when {
            task != null -> {
                val pickupPoint = jobSession.currentPoint
                job?.let { activeJob ->
                    when {
                        // Ride jobs never keep a geofence. The empty trigger is emitted after
                        // clearing.
                        JobType.RIDE == activeJob.jobType -> {
                            geofenceModel.clearGeofence()
                            geofenceModel.emitEmptyTrigger()
                        }
                        else -> updateGeofence(point, pickupPoint)
                    }
                    // Example: when the reached task is a DROPOFF, it is completed at once and its
                    // delivery is marked DELIVERED. The same happens to a CREDIT task that
                    // isTaskDone reports as settled.
                    if (Action.DROPOFF == task.action || isTaskDone(task, activeJob.jobType)) {
                        advanceTask(false)
                    }
                }
            }
            else -> {
                geofenceModel.clearGeofence()
                deliveryRepository.clear()
                stateModel.transitionTo(EventType.JOB_COMPLETED)
            }
        }
    }

    /**
     * A null task publishes nothing. Notes are always read from the payment model, even when
     * payment is null.
     */
    private fun publishTaskCompletion(task: JobTask?, jobId: String) {
        task?.let {
            val deliveries = with(deliveryRepository) { it.getConfirmedDeliveriesFromCurrentTask() }
            // Only payment tasks have a payment to report; a task without deliveries, such as a
            // drive, has none to build.
            val payment = if (it.isPaymentTask()) with(paymentModel) { payment() } else null
            val notes = with(paymentModel) { getDescription() }
            val payload = EventPayload.JobCompleted(jobId, task, deliveries, payment, signature, notes)
            val builder = DriverEvent.Builder(DriverEvent.EventType.JOB_TASK_COMPLETE)
            builder.setPayload(payload)
            eventDispatcher.publish(builder.build())
        }
    }

    /**
     * Only CREDIT and DEBIT tasks can count as done. For JOB-type jobs, a payment that is null, or
     * that is 0.0 and not cash-off-system, counts as done; for example, a 0.0 credit with
     * cashOffSystem false gives true. For other job types, the task is done unless it is a cash
     * payment.
     */
    private fun isTaskDone(task: JobTask, jobType: JobType): Boolean {
        val payment = when (task.action) {
            Action.CREDIT -> with(paymentModel) { calculatePayment(Payment.Type.CREDIT) }
            Action.DEBIT -> with(paymentModel) { calculatePayment(Payment.Type.DEBIT) }
            else -> return false
        }
        return when (jobType) {
            JobType.JOB ->
                payment == null || payment.amount == 0.0 && !payment.cashOffSystem
            else -> !paymentModel.isCashPayment(task)
        }
    }

    /**
     * A null pickup point clears the geofence. A point that differs from the previous one re-arms
     * the check, and the same point leaves the geofence as it is.
     */
    private fun updateGeofence(currentPoint: Point?, pickupPoint: Point?) = when {
        pickupPoint == null -> geofenceModel.clearGeofence()

        pickupPoint != currentPoint -> geofenceModel.updateGeofenceCheck(pickupPoint)

        else -> { // No update required.
        }
    }

    /**
     * The job start time is the current UTC millis. A claim stored in preferences is applied at
     * once, and this can advance several tasks before the method returns.
     */
    fun startClaimedOrder(job: Job) {
        jobSession.startJob(job, currentUtcMillis())

        preferences.claimedOrder?.let { claim ->
            ClaimedOrderTask(this, jobSession, job, claim, deliveryRepository, preferences).execute()
        }
    }

    fun setSignature(timestamp: String, name: String, deliveryId: String?, data: String?) {
        signature = Signature(timestamp, name, deliveryId, data)
    }

    /**
     * If there is no active job and jobId is null, the ids match and the state still moves to
     * JOB_CANCELED. Delivery states are not cleared here.
     */
    fun cancelJob(jobId: String?, reason: String?) {
        val activeJob = jobSession.job
        if (activeJob?.id == jobId) {
            cancelReason = reason
            jobSession.clearJob()
            geofenceModel.clearGeofence()
            stateModel.transitionTo(EventType.JOB_CANCELED)
        }
    }

    init {
        jobSession.setData(jobData)

        // Every login event drops the active job.
        sessionRepository.loginEvents.subscribe { jobSession.clearJob() }

        webSocketManager.addListener { event ->
            when (event.type) {
                // Only task-complete events from the socket refresh the session's last-updated
                // time.
                DriverEvent.EventType.JOB_TASK_COMPLETE -> jobSession.setLastUpdated(currentUtcMillis())
                else -> {} // No action.
            }
        }
    }
}
