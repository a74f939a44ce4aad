package com.torrevo.driver.model.repository

import android.util.Log
import com.torrevo.driver.model.RouteEvent
import io.reactivex.functions.Consumer

internal class RouteErrorHandler(private val requestToken: RouteRepository.RouteFetcher) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Only the request that is still current may report; errors from superseded fetches are
        // ignored.
        if (RouteRepository.getCurrentRequest(requestToken.repository) == requestToken) {
            Log.e(RouteRepository.getTag(), "FetchRoute: error", throwable)
            // Clears the current request before posting ROUTE_ERROR, so listeners see no request
            // in flight.
            RouteRepository.setCurrentRequest(requestToken.repository, null)
            val event = RouteEvent(RouteEvent.Type.ROUTE_ERROR)
            RouteRepository.postRouteEvent(requestToken.repository, event)
        }
    }
}
