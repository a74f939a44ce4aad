/*
 * Keeps one ScheduleStateHolder up to date from sync results and SCHEDULE_FINISH events, and
 * publishes that same holder instance on stateSubject after each change. While a lifecycle owner
 * is observed, a one-second timer computes the remaining schedule time from the holder and emits
 * it on timeSubject.
 */
package com.torrevo.driver.model.repository.schedule

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import com.torrevo.driver.model.LatLong
import com.torrevo.driver.model.OFFLINE_STATES
import com.torrevo.driver.model.ScheduleState
import com.torrevo.driver.model.ScheduleTime
import com.torrevo.driver.model.event.DriverEvent.EventType
import com.torrevo.driver.model.event.EventBus
import com.torrevo.driver.model.event.EventPayload
import com.torrevo.driver.model.repository.SyncRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Manages driver schedule, current state, sends state updates
 */
class ScheduleRepository @SuppressLint("CheckResult") constructor(
    syncRepository: SyncRepository,
    eventDispatcher: EventBus
) {

  val stateHolder = ScheduleStateHolder()

  /**
   * Emits the mutable holder itself, so subscribers see later changes through the same reference.
   */
  val stateSubject: Subject<ScheduleStateHolder> = PublishSubject.create()
  val timeSubject: Subject<ScheduleTime> = PublishSubject.create()

  val polygons: List<List<LatLong>>?
    get() = stateHolder.geofencePolygons


  private val calculator: ScheduleTimeCalculator by lazy { ScheduleTimeCalculator() }
  /**
   * Created on the first addObserver or removeObserver call, and the same instance is shared by
   * every lifecycle owner.
   */
  private val driverScheduleTimer: DriverScheduleTimer by lazy {
    DriverScheduleTimer {
      val scheduleTime = computeScheduleTime()
      timeSubject.onNext(scheduleTime)
    }
  }

  init {
    syncRepository.getSyncSubject()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {

          when {
            // A forced sync is ignored while the state is offline, so it can't replace a schedule
            // that was finished.
            it.force && OFFLINE_STATES.contains(stateHolder.state) -> return@subscribe
          }
          // A sync without a driver changes nothing and publishes nothing.
          it.driver?.let { driver ->
            stateHolder.setSchedule(driver.schedule)

            publishState()
          }
        }

    eventDispatcher.addHandler { e ->
      if (e.type == EventType.SCHEDULE_FINISH) {
        // Assumes every SCHEDULE_FINISH event carries a ScheduleFinish payload; another payload
        // type throws ClassCastException.
        val payload = e.payload as EventPayload.ScheduleFinish
        // automatic means the shift ended by time; otherwise it was ended manually.
        val newState = if (payload.automatic) ScheduleState.OFFLINE_SHIFT_OVER else ScheduleState.OFFLINE_MANUAL
        stateHolder.setState(newState)
        publishState()
      }
    }
  }

  /**
   * Remaining time is timeLeft minus the time elapsed since startTime. With no schedule, timeLeft
   * is 0, so the result becomes negative as time passes.
   */
  private fun computeScheduleTime(): ScheduleTime {
    return calculator.calculate(
        stateHolder.startTime, System.currentTimeMillis(),
        stateHolder.schedule?.timeLeftMillis ?: 0
    )
  }

  fun addObserver(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.addObserver(driverScheduleTimer)
  }

  fun removeObserver(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.removeObserver(driverScheduleTimer)
  }

  fun publishState() {
    stateSubject.onNext(stateHolder)
  }
}
