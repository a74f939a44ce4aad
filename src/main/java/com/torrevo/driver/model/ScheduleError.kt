/*
 * Reasons a schedule action can fail: too early, outside the area, outdated location.
 */
package com.torrevo.driver.model

enum class ScheduleError {
    TOO_EARLY, NOT_IN_AREA, OUTDATED_LOCATION
}
