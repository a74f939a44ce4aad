/*
 * Splits the remaining time (timeLeft minus the time elapsed since baseTime) into whole hours and
 * minutes, rounding any leftover seconds away from zero.
 */
package com.torrevo.driver.model.repository.schedule

import com.torrevo.driver.model.ScheduleTime
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class ScheduleTimeCalculator {
  private val oneMinuteMillis = TimeUnit.MINUTES.toMillis(1).toDouble()
  private val oneHourMillis = TimeUnit.HOURS.toMillis(1).toDouble()
  private val minutesPerHour = TimeUnit.HOURS.toMinutes(1).toInt()

  fun calculate(baseTime: Long, currentTime: Long, timeLeft: Long): ScheduleTime {
    if (currentTime < baseTime) {
      throw IllegalArgumentException("current time cannot be less than base time")
    }
    var millis = (timeLeft - (currentTime - baseTime)).toDouble()
    var hours = (millis / oneHourMillis).toInt()
    millis -= hours * oneHourMillis
    var minutes = (millis / oneMinuteMillis).toInt()
    millis -= minutes * oneMinuteMillis
    // For example, with 2 h left and 10 min 30 s elapsed, 6,570,000 ms gives 1 h and 49 min with
    // 30,000 ms left over, which rounds to 1 h 50 min.
    if (millis > 0) {
      minutes++
    } else if (millis < 0) {
      minutes--
    }
    //handle overflow
    if (abs(minutes) == minutesPerHour) {
      if (millis > 0) {
        hours++
        minutes = 0
      } else if (millis < 0) {
        hours--
        minutes = 0
      }
    }
    return ScheduleTime(hours, minutes)
  }
}
