/*
 * Periodically reports the cached location. While a subscription is active, each tick on the main
 * thread checks whether the last cached location differs from the last sent one. If it does, the
 * tick marks it sent, publishes a location-update event with an empty payload, and re-emits the
 * cached bearing. The tick period is taken from the driver config when updates start.
 */
package com.torrevo.driver.model.repository.location

import com.torrevo.driver.model.DriverConfig
import com.torrevo.driver.model.event.DriverEvent
import com.torrevo.driver.model.event.DriverEvent.EventType
import com.torrevo.driver.model.event.EventBus
import com.torrevo.driver.model.event.EventPayload
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.repository.DriverRepository
import com.torrevo.driver.util.isSame
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

internal class LocationUpdateScheduler(
    private val eventDispatcher: EventBus,
    private val driverRepository: DriverRepository,
    private val preferences: Preferences,
    private val logger: DriverLogger,
    private val bearingSubject: Subject<Float>
) {

  private companion object {
    private val TAG = LocationUpdateScheduler::class.java.simpleName
    private val defaultIntervalMillis = TimeUnit.SECONDS.toMillis(8)
  }

  /**
   * Non-null only between startUpdates and stopUpdates, and serves as the guard against running
   * two timers.
   */
  private var subscription: Disposable? = null

  private fun hasUnsentLocation(): Boolean {
    val lastCachedLocation = preferences.lastCachedLocation
    return lastCachedLocation != null && !lastCachedLocation.isSame(preferences.lastSentLocation)
  }

  fun sendCachedLocation() {
    if (hasUnsentLocation()) {
      // Marked sent before the event is published, so a later tick with no new fix does nothing.
      preferences.lastSentLocation = preferences.lastCachedLocation
      val builder = DriverEvent.Builder(EventType.DRIVER_LOCATION_UPDATE)
      builder.setPayload(EventPayload.Empty())
      val event = builder.build()
      eventDispatcher.publish(event)
      preferences.lastCachedBearing?.let {
        bearingSubject.onNext(it.degrees)
      }
    }
  }

  fun startUpdates() {
    if (subscription != null) {
      return
    }
    // Read once per start, so a config change takes effect only after stopUpdates followed by
    // startUpdates.
    val interval = driverRepository.getDriverConfig().intervalFor()
    logger.logInfo("startIntervalLocationUpdates every $interval: milliseconds")
    // The initial delay is 0, so the first check runs right away.
    subscription = Observable.interval(0, interval, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          sendCachedLocation()
        }
  }

  fun stopUpdates() {
    subscription?.dispose()
    subscription = null
  }

  /**
   * A null config or an interval of zero or less gives 8000 ms. Otherwise seconds are converted to
   * milliseconds, so 15 gives 15000.
   */
  private fun DriverConfig?.intervalFor(): Long {
    if (this == null) {
      return defaultIntervalMillis
    }
    return periodicLocationUpdateInterval
        .takeIf { it > 0 }
        ?.let { TimeUnit.SECONDS.toMillis(it.toLong()) }
        ?: defaultIntervalMillis
  }
}
