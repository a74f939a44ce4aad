/*
 * Holds the current schedule, its state and the time it was received. The setters keep these three
 * consistent and clear error on every change.
 */
package com.torrevo.driver.model.repository.schedule

import com.torrevo.driver.model.DriverSchedule
import com.torrevo.driver.model.LatLong
import com.torrevo.driver.model.OFFLINE_STATES
import com.torrevo.driver.model.ScheduleError
import com.torrevo.driver.model.ScheduleState

class ScheduleStateHolder() {
  private companion object {
    private val defaultState = ScheduleState.NO_SCHEDULE
  }

  var error: ScheduleError? = null
  var schedule: DriverSchedule? = null
    private set
  var state: ScheduleState = defaultState
    private set

  var startTime: Long = 0
    private set
  val geofencePolygons: List<List<LatLong>>?
    get() = schedule?.geofence?.polygons

  fun setSchedule(schedule: DriverSchedule?) {
    this.schedule = schedule
    // A non-null schedule always starts at GOTO_HOTSPOT, and a null one falls back to NO_SCHEDULE.
    this.state = schedule?.let { ScheduleState.GOTO_HOTSPOT }  ?: defaultState
    // Reset on every sync, even when the schedule is unchanged, so remaining time is counted from
    // the latest sync.
    this.startTime = System.currentTimeMillis()
    this.error = null
  }

  fun setState(scheduleState: ScheduleState) {
    this.state = scheduleState
    if (OFFLINE_STATES.contains(state)) {
      this.schedule = null
      this.startTime = 0
    }
    this.error = null
  }
}
