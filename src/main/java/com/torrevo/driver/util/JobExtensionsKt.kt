/*
 * Reads a Job's progress from currentTaskIndex, completedTasks and tasks, and looks up its points.
 * It also converts locations and bearings for map use. The in-progress task can be found either
 * from currentTaskIndex or from the count of completed tasks, and the two agree only while the
 * index tracks that count.
 */
package com.torrevo.driver.util

import android.location.Location
import com.torrevo.driver.model.Bearing
import com.torrevo.driver.model.Job
import com.torrevo.driver.model.JobTask
import com.torrevo.driver.model.LatLong
import com.torrevo.driver.model.Point
import com.torrevo.driver.model.ScheduleState
import com.google.android.gms.maps.model.LatLng

/**
 * Null when no point has that id or the point has no address.
 */
fun Job.getPointAddressId(pointId: String): String? =
        points.firstOrNull { point -> point.id == pointId }?.address?.id

/**
 * The task at currentTaskIndex, or null when the index is outside tasks.
 */
fun Job.findTaskInProgressFromStartingIndex(): JobTask? {
    return tasks.getOrNull(currentTaskIndex)
}

/**
 * Throws IndexOutOfBoundsException for an out-of-range index. It throws IllegalStateException when
 * the metadata is null or the deliveries are not exactly one.
 */
fun Job.getRideId(): String {
    val task = tasks[currentTaskIndex]

    val metadata = task.metadata ?: error("Metadata is null for job task ${task.id}")
    val deliveries = metadata.deliveries
    if (deliveries != null && deliveries.size == 1) {
        return deliveries[0].id
    } else {
        error("Deliveries size is wrong for job task ${task.id}")
    }
}

/**
 * For example, with 3 tasks, 3 completed and currentTaskIndex 3, the job counts as completed. If
 * the index is still 2, it does not.
 */
fun Job.isCompleted() = currentTaskIndex == completedTasks.size && tasks.size == completedTasks.size

/**
 * The first task not yet counted as completed, or null once all are done.
 */
fun Job.findTaskInProgressFromCompletedTasks(): JobTask? {
    return tasks.getOrNull(completedTasks.size)
}

/**
 * Compares progress by the number of completed tasks only.
 */
fun Job.isCurrentTaskAheadOf(another: Job): Boolean {
    return completedTasks.size > another.completedTasks.size
}

fun LatLong.toLatLng() = LatLng(latitude, longitude)

/**
 * Equal only at a distance of exactly 0 metres; a null argument gives false.
 */
fun Location.isSame(location: Location?): Boolean {
    return location?.let { distanceTo(location) == 0F } ?: false
}

/**
 * The last known bearing takes precedence over the location's own bearing.
 */
fun resolveBearing(location: Location, lastBearing: Bearing?): Float {
    return lastBearing?.degrees ?: location.bearing
}

/**
 * Only GOTO_HOTSPOT counts as a hotspot state.
 */
fun ScheduleState.isHotspotState(): Boolean =
        this in listOf(ScheduleState.GOTO_HOTSPOT)

/**
 * Null when there is no address, no fields, or no field named "additionalDirections".
 */
fun Point.getAdditionalInstructions(): String? {
    return address?.fields?.let { fields ->
        val additionalDirectionsField = fields.find { field -> field.name == "additionalDirections" }
        additionalDirectionsField?.value
    }
}
