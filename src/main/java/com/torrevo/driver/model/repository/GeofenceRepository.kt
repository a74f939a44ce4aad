/*
 * Publishes GeofenceTriggerEvents when the current location moves across geofence radii around a
 * target point. Radii come from the driver config, both at construction and on each config update.
 * updateGeofenceCheck builds a GeofenceTracker for a point from the current radii, and each
 * location from LocationRepository reaches checkLocation on the main thread.
 */
package com.torrevo.driver.model.repository

import android.annotation.SuppressLint
import android.location.Location
import app.util.toMainThread
import com.torrevo.driver.model.GeofenceRadius
import com.torrevo.driver.model.GeofenceTriggerEvent
import com.torrevo.driver.model.Point
import com.torrevo.driver.model.internal.location.GeofenceTracker
import com.torrevo.driver.model.repository.location.LocationRepository
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class GeofenceRepository @SuppressLint("CheckResult") constructor(
    driverRepository: DriverRepository,
    locationModel: LocationRepository
) {
    private var geofenceCheck: GeofenceTracker? = null
    private var geofenceRadius: GeofenceRadius? = null
    private val triggerSubject: Subject<GeofenceTriggerEvent> = PublishSubject.create()

    init {
        driverRepository.getDriverConfigSubject().toMainThread()
            .subscribe(GeofenceConfigHandler(this))
        locationModel.locationSubject.toMainThread()
            .subscribe(LocationHandler(this))
        val config = driverRepository.getDriverConfig()
        // Seeds the radii from an already loaded config, so a tracker can be built before the next
        // config emission.
        if (config != null) {
            setGeofenceRadii(config.geofenceRadii)
        }
    }

    fun setGeofenceRadii(radii: DoubleArray) {
        geofenceRadius = GeofenceRadius(radii)
    }

    val triggers: Subject<GeofenceTriggerEvent>
        get() = triggerSubject

    fun clearGeofence() {
        geofenceCheck = null
    }

    /**
     * A null point, or one without latLong, removes the tracker; if no radii are set yet, the
     * previous tracker is kept unchanged.
     */
    fun updateGeofenceCheck(point: Point?) {
        val latLong = point?.latLong
        if (latLong == null) {
            geofenceCheck = null
        } else {
            val radius = geofenceRadius
            radius?.let {
                // The tracker captures the radii at this moment; later setGeofenceRadii calls
                // affect only trackers built afterwards.
                val tracker = GeofenceTracker(latLong, radius)
                geofenceCheck = tracker
            }
        }
    }

    fun emitEmptyTrigger() {
        val event = GeofenceTriggerEvent()
        triggerSubject.onNext(event)
    }

    fun checkLocation(location: Location) {
        geofenceCheck?.let { check ->
            if (check.updateRadius(location)) {
                val radiusIndex = check.currentIndex
                // radiusIndex must be a valid index into the tracker's radii, or this line throws.
                val radius = check.radius.radii[radiusIndex]
                val event = GeofenceTriggerEvent(location.latitude, location.longitude, radius, radiusIndex)
                triggerSubject.onNext(event)
            }
        }
    }
}
