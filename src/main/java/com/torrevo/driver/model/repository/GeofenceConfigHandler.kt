/*
 * Forwards geofenceRadii from each emitted driver config to GeofenceRepository.setGeofenceRadii,
 * which affects only trackers built afterwards.
 */
package com.torrevo.driver.model.repository

import app.data.resource.Resource
import com.torrevo.driver.model.DriverConfig
import io.reactivex.functions.Consumer

internal class GeofenceConfigHandler(private val geofenceRepository: GeofenceRepository) :
    Consumer<Resource<DriverConfig>> {
    override fun accept(driverConfig: Resource<DriverConfig>) {
        geofenceRepository.setGeofenceRadii(driverConfig.requireData.geofenceRadii)
    }
}
