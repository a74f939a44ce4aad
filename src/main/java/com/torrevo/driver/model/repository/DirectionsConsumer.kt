/*
 * Applies a Directions API response for one route request to the repository. A route with bounds
 * becomes the stored route and is emitted. Any other result clears the route and emits
 * ROUTE_ERROR.
 */
package com.torrevo.driver.model.repository

import android.util.Log
import com.torrevo.driver.model.RouteEvent
import com.torrevo.driver.model.internal.googleapi.response.GoogleApiDirections
import com.torrevo.driver.model.mapping.converters.DirectionsConverter
import io.reactivex.functions.Consumer

internal class DirectionsConsumer(
    private val repository: RouteRepository,
    private val request: RouteRepository.RouteFetcher
) : Consumer<GoogleApiDirections> {

    @Throws(Exception::class)
    override fun accept(t: GoogleApiDirections?) {
        // Responses to a request that has since been replaced are ignored
        if (repository.currentRequest != request) return

        // Clearing the request first means any later response for this same fetcher fails the
        // identity check above.
        repository.currentRequest = null
        val route = DirectionsConverter().toRoute(t)

        if (RouteRepository.hasBounds(route)) {
            Log.d(RouteRepository.TAG, "FetchRoute: got route: " + route)
            repository.route = route
            repository.route?.let { repository.emitRouteEvent(RouteEvent(it)) }
        } else {
            Log.e(RouteRepository.TAG, "FetchRoute error")
            repository.route = null
            repository.emitRouteEvent(RouteEvent(RouteEvent.Type.ROUTE_ERROR))
        }

    }
}
