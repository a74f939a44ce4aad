/*
 * Recomputes the route destination in RouteRepository on every JobUpdate, without reading the
 * update's contents.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.JobUpdate
import io.reactivex.functions.Consumer

internal class JobUpdateHandler(private val routeRepository: RouteRepository) :
    Consumer<JobUpdate> {
    override fun accept(update: JobUpdate) {
        routeRepository.updateDestination()
    }
}
