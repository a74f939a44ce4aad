/*
 * Holds hours and minutes; a negative part marks the time late, so (0, -5) is late.
 */
package com.torrevo.driver.model

data class ScheduleTime(val hours: Int, val minutes: Int) {
    val isLate = (hours < 0 || minutes < 0)
}
