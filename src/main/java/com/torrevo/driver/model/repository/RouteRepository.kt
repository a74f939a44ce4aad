/*
 * Keeps the driving route to the current job point and publishes its progress as RouteEvent
 * values. On construction it subscribes to job updates, login events and state events on the main
 * thread. updateDestination stores the current point and calls fetchRoute, which creates a
 * RouteFetcher whose constructor issues the Directions request. Only the fetcher held in
 * currentRequest may store its response, so results of replaced requests are dropped.
 */
package com.torrevo.driver.model.repository

import android.annotation.SuppressLint
import android.util.Log
import app.util.toMainThread
import com.torrevo.driver.model.Action
import com.torrevo.driver.model.LatLong
import com.torrevo.driver.model.Route
import com.torrevo.driver.model.RouteEvent
import com.torrevo.driver.model.network.DirectionsApi
import com.torrevo.driver.model.repository.job.JobModel
import com.torrevo.driver.model.repository.location.LocationRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

@SuppressLint("CheckResult")
class RouteRepository(
    private val googleApiService: DirectionsApi,
    internal val jobModel: JobModel,
    private val sessionRepository: SessionRepository,
    private val stateModel: StateTransitionModel,
    private val locationModel: LocationRepository
) {

  var route: Route? = null
    internal set
  /**
   * A BehaviorSubject, so a new subscriber first receives the latest event, such as the last
   * ROUTE_START or route.
   */
  private val routeEvents = BehaviorSubject.create<RouteEvent>()
  /**
   * Set to each new RouteFetcher and compared by identity in DirectionsConsumer; cleared once its
   * response arrives.
   */
  internal var currentRequest: RouteFetcher? = null

  var destination: LatLong? = null
    internal set
  init {
    observeJob()
    observeLogin()
    observeState()
  }

  private fun observeJob() = jobModel.jobUpdates.toMainThread().subscribe(JobUpdateHandler(this))

  private fun observeLogin() = sessionRepository.loginEvents.toMainThread().subscribe(LoginHandler(this))

  private fun observeState() = stateModel.stateEvents.toMainThread().subscribe(JobStatusHandler(this))


  /**
   * A missing point clears the route and destination. Otherwise subscribers get the destination
   * event before any event from fetchRoute.
   */
  internal fun updateDestination() {
    val latLong = jobModel.currentPoint?.latLong

    if (latLong == null) {
      clearRoute()
    } else {
      destination = latLong
      emitRouteEvent(RouteEvent(latLong))
      fetchRoute()
    }
  }

  fun getRouteEvents(): Observable<RouteEvent> = routeEvents

  fun refreshRoute() = fetchRoute()

  private fun fetchRoute() {
    val currentTask = jobModel.currentTask

    if (currentTask == null) {
      Log.d(TAG, "fetchRoute: no job task in progress")
      clearRoute()
      return
    }

    // For tasks other than DRIVE it returns without emitting an event, and any existing route
    // stays.
    if (currentTask.action != Action.DRIVE) return

    val latLong = locationModel.fetchLocation()

    if (latLong == null) {
      Log.d(TAG, "fetchRoute error: no current location")
      emitRouteEvent(RouteEvent(RouteEvent.Type.ROUTE_ERROR))
      return
    }

    if (destination == null) {
      Log.d(TAG, "fetchRoute error: no current destination")
      emitRouteEvent(RouteEvent(RouteEvent.Type.ROUTE_ERROR))
      return
    }

    emitRouteEvent(RouteEvent(RouteEvent.Type.ROUTE_START))

    // destination is a mutable property, so it is read again here rather than smart-cast; origin
    // and destination are sent as "lat,long" strings.
    destination?.let {
      currentRequest = RouteFetcher(
          "${latLong.latitude},${latLong.longitude}",
          "${it.latitude},${it.longitude}"
      )
    }

  }

  internal fun emitRouteEvent(event: RouteEvent) {
    routeEvents.onNext(event)
  }

  private fun clearRoute() {
    destination = null
    route = null
    emitRouteEvent(RouteEvent(RouteEvent.Type.ROUTE_CLEAR))
  }

  /**
   * An inner class, so its init can reach googleApiService. Creating one starts the request, and
   * the response is delivered on the main thread.
   */
  internal inner class RouteFetcher(origin: String, destination: String) {

    val repository: RouteRepository
      get() = this@RouteRepository

    init {
      googleApiService.getDirections(origin, destination, "driving")
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(DirectionsConsumer(this@RouteRepository, this), RouteErrorHandler(this))
    }

  }

  companion object {

    internal val TAG: String = RouteRepository::class.java.simpleName

    /**
     * A route is valid unless both corners equal (0,0). SW (0,0) with NE (1.5,2.0) passes, two
     * (0,0) corners fail, and null fails.
     */
    internal fun hasBounds(route: Route?): Boolean {
      if (route == null) return false
      val zeroBounds = LatLong(0.0, 0.0)
      val actualSwBounds = route.southWestBound
      val actualNeBounds = route.northEastBound

      return zeroBounds != actualSwBounds || zeroBounds != actualNeBounds
    }
  }
}
