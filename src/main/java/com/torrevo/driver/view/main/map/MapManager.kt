package com.torrevo.driver.view.main.map

import android.content.Context
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.di.AppComponent
import com.torrevo.driver.model.LatLong
import com.torrevo.driver.model.Route
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.repository.ApplicationPreferences
import com.torrevo.driver.model.repository.DriverRepository
import com.torrevo.driver.model.repository.RouteRepository
import com.torrevo.driver.model.repository.job.JobModel
import com.torrevo.driver.model.repository.location.LocationRepository
import com.torrevo.driver.util.getColorCompat
import com.torrevo.driver.util.toLatLng
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Draws on the main map: the driver's route and destination, the schedule geofence, the map type
 * the driver chose. Drawing runs only between attachMap and detachMap.
 */
class MapManager(application: DriverApplication, private val map: GoogleMap) {

    @Inject lateinit var context: Context
    @Inject lateinit var routeRepository: RouteRepository
    @Inject lateinit var locationSource: LocationRepository
    @Inject lateinit var localStore: JobModel
    @Inject lateinit var preferences: ApplicationPreferences
    @Inject lateinit var configRepository: DriverRepository
    @Inject lateinit var logger: DriverLogger

    /**
     * Draws on the same map; attach and detach also drive its lifecycle.
     */
    private val geofenceController = GeofenceMapController(application, map)
    private var routeSubscription: Disposable? = null
    private var routeLine: Polyline? = null
    private var destinationMarker: Marker? = null

    init {
        // Fields are filled here, so the lateinit properties are ready before any method runs.
        DriverApplication.appComponent.inject(this)
    }

    /**
     * Called once the map has drawn: the saved map type, the camera on the driver.
     */
    fun setupMap() {
        applyMapType()
        centerOnCurrentLocation()
    }

    fun toggleMapType() {
        // Flips the saved choice and then applies it, so the map always follows the stored value.
        preferences.setMapSatelliteView(!preferences.isMapSatelliteView())
        applyMapType()
        logger.logInfo("Map satellite view: ${preferences.isMapSatelliteView()}")
    }

    /**
     * Without a cached location the camera stays where it is.
     */
    fun centerOnCurrentLocation() {
        val location = locationSource.getCachedLocation() ?: return
        // Animates to the driver at zoom 16 instead of jumping.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), DRIVER_ZOOM))
    }

    internal fun attach() {
        geofenceController.subscribe()
        geofenceController.onResume()
        // Events are observed on the main thread because the map may only be changed there.
        routeSubscription = routeRepository.getRouteEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RouteEventConsumer(this))
    }

    internal fun detach() {
        // Disposed first, so no event draws on a map whose controller is being released; null
        // marks the manager as detached.
        routeSubscription?.dispose()
        routeSubscription = null
        geofenceController.release()
    }

    internal fun drawRoute(route: Route) {
        // The old line is removed first, so only one route line is on the map.
        routeLine?.remove()
        // The width is twice the geofence stroke; for example, a 4dp stroke gives an 8dp line.
        routeLine = map.addPolyline(
            PolylineOptions()
                .addAll(route.locations.map(LatLong::toLatLng))
                .color(context.getColorCompat(R.color.colorPrimary))
                .width(context.resources.getDimension(R.dimen.map_geofence_stroke) * 2)
        )
    }

    /**
     * The marker is titled with the current point's name.
     */
    internal fun drawDestination(destination: LatLong) {
        // One marker at a time; the old one is removed first.
        destinationMarker?.remove()
        // The title is null when there is no current point.
        destinationMarker = map.addMarker(
            MarkerOptions().position(destination.toLatLng()).title(localStore.currentPoint?.name)
        )
    }

    internal fun clearRoute() {
        routeLine?.remove()
        // Nulled so the next draw starts without a stale reference.
        routeLine = null
        destinationMarker?.remove()
        destinationMarker = null
    }

    private fun applyMapType() {
        // Only satellite or normal; no other map type is ever set.
        map.mapType = if (preferences.isMapSatelliteView()) GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL
    }

    private companion object {
        const val DRIVER_ZOOM = 16f
    }
}

/**
 * Starts the map's drawing while the screen is started; the component already injected the
 * manager when it was built.
 */
fun AppComponent.attachMap(mapManager: MapManager) = mapManager.attach()

/**
 * Pairs with attachMap and stops the route and geofence drawing.
 */
fun AppComponent.detachMap(mapManager: MapManager) = mapManager.detach()
