/*
 * Reacts to local state changes for RouteRepository. Entering JOB with a job present recomputes
 * the destination; COMPLETED or CANCELED clears the destination, route and pending request and
 * emits ROUTE_CLEAR.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.RouteEvent
import com.torrevo.driver.model.state.LocalState
import com.torrevo.driver.model.state.TaggedPair
import io.reactivex.functions.Consumer

internal class JobStatusHandler(private val routeRepository: RouteRepository) :
    Consumer<TaggedPair> {
    override fun accept(pair: TaggedPair) {
        val state: LocalState = pair.first
        when (state) {
            LocalState.JOB -> if (routeRepository.jobModel.job != null) {
                routeRepository.updateDestination()
            }
            LocalState.COMPLETED, LocalState.CANCELED -> {
                routeRepository.destination = null
                routeRepository.route = null
                // Clearing currentRequest makes RouteErrorHandler ignore a later error from the
                // dropped request.
                routeRepository.currentRequest = null
                routeRepository.emitRouteEvent(RouteEvent(RouteEvent.Type.ROUTE_CLEAR))
            }
            else -> {
            }
        }
    }
}
