/*
 * Receives raw locations, rejects non-finite coordinates, stores each one in the database and
 * preferences, and republishes it on locationSubject. It keeps a cached bearing that changes only
 * after the device moves at least 10 meters from the last sent location. Login events start and
 * stop a LocationUpdateScheduler, which periodically reports the cached location and emits the
 * bearing on bearingSubject. State-machine events and refreshState look up the location-update
 * settings for the mapped status in the driver config and pass them to the service launcher.
 */
package com.torrevo.driver.model.repository.location

import android.annotation.SuppressLint
import android.location.Location
import app.util.subscribeDefault
import app.util.toMainThread
import com.torrevo.driver.model.Bearing
import com.torrevo.driver.model.Login
import com.torrevo.driver.model.event.EventBus
import com.torrevo.driver.model.event.GsonLocation
import com.torrevo.driver.model.internal.data.AppDatabase
import com.torrevo.driver.model.internal.data.LocationEntity
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.model.internal.location.StatusMapper
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.repository.DriverRepository
import com.torrevo.driver.model.repository.ServiceLauncher
import com.torrevo.driver.model.repository.SessionRepository
import com.torrevo.driver.model.repository.StateTransitionModel
import com.torrevo.driver.model.state.LocalState
import com.torrevo.driver.util.currentUtcMillis
import com.torrevo.driver.util.resolveBearing
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class LocationRepository @SuppressLint("CheckResult") constructor(
    private val stateModel: StateTransitionModel,
    private val preferences: Preferences,
    private val driverRepository: DriverRepository,
    private val serviceLauncher: ServiceLauncher,
    private val appDatabase: AppDatabase,
    sessionRepository: SessionRepository,
    eventDispatcher: EventBus,
    private val logger: DriverLogger
) {
  companion object {
    private val TAG = LocationRepository::class.java.simpleName
  }

  val locationSubject: Subject<Location> = PublishSubject.create()
  val bearingSubject: Subject<Float> = PublishSubject.create()

  private val statusMapper = StatusMapper()
  private val bearingFilter = BearingFilter(10)
  private val updater = LocationUpdateScheduler(eventDispatcher, driverRepository, preferences, logger, bearingSubject)

  init {
    stateModel.stateEvents.toMainThread()
      .subscribe({
        applyLocationState(it.first)
      })

    sessionRepository.loginEvents.toMainThread()
      .subscribe {
        when (it.type) {
          Login.Type.LOGIN -> {
            updater.startUpdates()
          }
          Login.Type.LOGOUT -> updater.stopUpdates()
          else -> {
          }
        }
      }

    // Covers a session that is already active at construction, when no LOGIN event will arrive.
    // startUpdates ignores repeat calls, so a later LOGIN doesn't start a second timer.
    if (sessionRepository.isLoggedIn()) {
      updater.startUpdates()
    }
  }

  fun getCachedBearing(): Float {
    return preferences.lastCachedBearing?.degrees ?: 0f
  }

  fun getCachedLocation(): Location? {
    return preferences.lastCachedLocation
  }

  /**
   * The value is read right after the fetch is requested, so callers may get the location cached
   * before this call, or null.
   */
  fun fetchLocation(): Location? {
    serviceLauncher.startLocationFetch()
    return preferences.lastCachedLocation
  }

  fun refreshState() {
    applyLocationState(stateModel.currentState)
  }

  fun updateLocation(location: Location) {
    if (isInvalidLocation(location)) {
      logger.logError("updateLocation: wrong value [$location]")
      return
    }
    // Bearing is measured from the last location the scheduler reported, not from the previous
    // cached fix. Small movements therefore add up across updates until they pass the threshold.
    val lastSentLocation = preferences.lastSentLocation
    // Runs before the new bearing is stored, so the stored payload is built with the bearing
    // cached by an earlier update.
    cacheLocation(location)
    locationSubject.onNext(location)

    val bearing = bearingFilter.bearingIfMoved(lastSentLocation, location)
    if (bearing == null || !shouldUpdateBearing(preferences.lastCachedBearing, bearing)) {
      return
    }
    preferences.lastCachedBearing = Bearing(bearing, currentUtcMillis())
  }

  private fun isInvalidLocation(location: Location): Boolean = arrayOf(Double.NaN, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY).any {
    location.latitude.equals(it) || location.longitude.equals(it)
  }

  private fun cacheLocation(location: Location) {
    val bearing = resolveBearing(location, preferences.lastCachedBearing)

    val locationPayload = GsonLocation(location, bearing)

    val entity = LocationEntity(location = locationPayload)

    Completable.fromAction {
      appDatabase.locationDao().insert(entity)
    }.subscribeDefault()

    preferences.lastCachedLocation = location
  }

  private fun applyLocationState(state: LocalState) {
    // If the config is missing or has no settings for the mapped status, the current update
    // settings stay unchanged.
    val driverConfig = driverRepository.getDriverConfig() ?: return
    val status = statusMapper.toStatus(state)
    val update = driverConfig.locationUpdates[status] ?: return
    serviceLauncher.startLocationUpdates(update)
  }

  /**
   * Rejects a zero bearing only when the cached one is also zero, so the cached timestamp isn't
   * refreshed. For example, cached 0 and new 0 gives false, while cached 45 and new 0 gives true.
   */
  private fun shouldUpdateBearing(it: Bearing?, newBearing: Float): Boolean {
    return when {
      it == null -> true
      newBearing == 0f && it.degrees != 0f -> true
      newBearing != 0f -> true
      else -> false
    }
  }
}
