/*
 * Pairs the remaining schedule time in milliseconds with its geofence.
 */
package com.torrevo.driver.model

class DriverSchedule(
    val timeLeftMillis: Long,
    val geofence: Geofence
)
