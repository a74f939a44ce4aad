package com.torrevo.driver.model.repository.job

import com.torrevo.driver.model.ClaimedOrder
import com.torrevo.driver.model.DeliveryState
import com.torrevo.driver.model.Job
import com.torrevo.driver.model.Task
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.model.repository.DeliveryStateStore

/**
 * Special case to handle the scenario where the driver claims to have picked up
 * a delivery that is not the next delivery (was pending a pick up task in the parent job queue).
 */
class ClaimedOrderTask(
    private val jobModel: JobModel,
    private val jobSession: JobSession,
    private val job: Job,
    private val result: ClaimedOrder,
    private val deliveryRepository: DeliveryStateStore,
    private val preferences: Preferences
) : Task() {
    /**
     * Throws when the claim has no delivery id, before any state is changed.
     */
    override fun execute() {
        val claimedDeliveryId = result.id ?: throw IllegalStateException("expected delivery id")
        // Mark the delivery as collected
        deliveryRepository.setDeliveryState(claimedDeliveryId, DeliveryState.COLLECTED)
        // Clear the "claim" on the order on this device (if set)
        preferences.claimedOrder = null
        val currentTask = jobSession.currentTask
        val pickUpTask = job.findFirstCollectTaskAfter(currentTask)
        if (pickUpTask != null) {
            // Advance until the pick up task is the current task
            var nextTask = currentTask
            // Stops when the session runs out of tasks, so a pickup task that is never reached
            // cannot loop forever.
            while (nextTask != null && nextTask != pickUpTask) {
                // Each advance may complete extra tasks on its own, so the current task is read
                // again after every step.
                jobModel.advanceTask(true)
                nextTask = jobSession.currentTask
            }
        }
    }
}
