/*
 * Schedule states of the driver; two of them are offline states.
 */
package com.torrevo.driver.model

enum class ScheduleState {
    NO_SCHEDULE,
    GOTO_HOTSPOT,
    OFFLINE_SHIFT_OVER,
    OFFLINE_MANUAL
}
