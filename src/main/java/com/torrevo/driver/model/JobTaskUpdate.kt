/*
 * Compares an earlier and a later version of one task. In init it works out once whether the task,
 * its resolved address or its deliveries differ, and which action the task now has. isUpdated then
 * combines these flags.
 */
package com.torrevo.driver.model

import com.torrevo.driver.util.isEqualOrBothNull

class JobTaskUpdate(original: JobTask, current: JobTask, originalPoints: List<Point>, currentPoints: List<Point>) {
    val taskChanged: Boolean
    val addressUpdate: AddressUpdate
    val deliveriesChanged: Boolean
    val updatedAction: Action

    init {
        val originalMetadata: Metadata? = original.metadata
        val updatedMetadata: Metadata? = current.metadata
        // Resolves the metadata's point id against the matching point list. The result is null if
        // the metadata, the point id or a matching Point is missing.
        val originalAddress = originalMetadata?.point
            ?.let { p -> originalPoints.find { it.id == p }?.address }
        val updatedAddress = updatedMetadata?.point
            ?.let { p -> currentPoints.find { it.id == p }?.address }
        taskChanged = !isEqualOrBothNull(original, current)
        addressUpdate = AddressUpdate(originalAddress, updatedAddress)
        // Checks the deliveries separately from taskChanged, because JobTask's generated equals
        // does not look at metadata.
        deliveriesChanged = !isEqualOrBothNull(originalMetadata?.deliveries, updatedMetadata?.deliveries)
        updatedAction = current.action
    }

    /**
     * True if any of the checks found a difference, including a change of address alone or of
     * location alone.
     */
    val isUpdated: Boolean
        get() = taskChanged || addressUpdate.isAddressChanged || addressUpdate.isLocationChanged || deliveriesChanged
}
