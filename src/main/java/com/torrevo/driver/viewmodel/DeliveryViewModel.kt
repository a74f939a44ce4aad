/*
 * Answers delivery-state questions for the current job task by combining the task's delivery
 * metadata from JobModel with the per-id states in DeliveryStateStore. Single deliveries are set
 * and checked by id, while task-wide checks first collect the task's delivery ids and then ask the
 * store. When there is no current task or no delivery metadata, the task-wide check yields false
 * and getDeliveries yields null.
 */
package com.torrevo.driver.viewmodel

import androidx.lifecycle.ViewModel
import com.torrevo.driver.model.Delivery
import com.torrevo.driver.model.DeliveryState
import com.torrevo.driver.model.JobTask
import com.torrevo.driver.model.repository.DeliveryStateStore
import com.torrevo.driver.model.repository.job.JobModel

class DeliveryViewModel(
    private val deliveryRepository: DeliveryStateStore,
    private val jobModel: JobModel
) : ViewModel() {

    fun setDeliveryState(deliveryId: String, deliveryState: DeliveryState) {
        deliveryRepository.setDeliveryState(deliveryId, deliveryState)
    }

    fun isDeliveryInState(deliveryId: String, deliveryState: DeliveryState): Boolean {
        return deliveryRepository.getDeliveryState(deliveryId) == deliveryState
    }

    /**
     * Deliveries with ids a, a and b become the set {a, b} before the store is asked, and a
     * missing task gives false.
     */
    fun hasAllDeliveriesInState(deliveryState: DeliveryState): Boolean {
        return Companion.getDeliveryIds(jobModel.currentTask)
            ?.let { ids -> deliveryRepository.allDeliveriesInState(ids, deliveryState) }
            ?: false
    }

    private companion object {

        private fun getDeliveryIds(task: JobTask?): Set<String>? {
            return task?.metadata?.deliveries?.map(Delivery::id)?.toSet()
        }
    }

    fun getCollectedDeliveryCount(): Int {
        return deliveryRepository.countDeliveries(DeliveryState.COLLECTED)
    }

    fun getDeliveries() = jobModel.currentTask?.metadata?.deliveries

    /**
     * Returns false for an unknown id or a delivery without payment; with duplicate ids the first
     * match decides.
     */
    fun shouldSkipPosCheck(deliveryId: String) = getDeliveries()
        ?.firstOrNull {
            it.id == deliveryId
        }?.payment?.skipPosCheck ?: false
}
