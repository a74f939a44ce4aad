/*
 * Feeds each emitted location into GeofenceRepository.checkLocation, which may emit a geofence
 * trigger.
 */
package com.torrevo.driver.model.repository

import android.location.Location
import io.reactivex.functions.Consumer

internal class LocationHandler(private val geofenceRepository: GeofenceRepository) :
    Consumer<Location> {
    override fun accept(location: Location) {
        geofenceRepository.checkLocation(location)
    }
}
