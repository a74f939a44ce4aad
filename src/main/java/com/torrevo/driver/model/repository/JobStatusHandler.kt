package com.torrevo.driver.model.repository

import com.torrevo.driver.model.RouteEvent
import com.torrevo.driver.model.state.DriverState2
import com.torrevo.driver.model.state.TaggedPair
import io.reactivex.functions.Consumer

internal class JobStatusHandler(private val routeRepository: RouteRepository) :
    Consumer<TaggedPair<DriverState2, *>> {
    override fun accept(pair: TaggedPair<DriverState2, *>) {
        val state: DriverState2 = pair.first
        when (state) {
            // A refresh happens only while a current job exists.
            DriverState2.JOB -> if (RouteRepository.getJobModel(routeRepository).currentJob != null) {
                RouteRepository.refreshDestination(routeRepository)
            }
            DriverState2.COMPLETED, DriverState2.CANCELED -> {
                routeRepository.setDestination(null)
                routeRepository.setRoute(null)
                // Clearing the request means a late error from an old fetch fails the
                // RouteErrorHandler check and is dropped.
                RouteRepository.setCurrentRequest(routeRepository, null)
                RouteRepository.postRouteEvent(routeRepository, RouteEvent(RouteEvent.Type.ROUTE_CLEAR))
            }
            else -> {
            }
        }
    }
}
