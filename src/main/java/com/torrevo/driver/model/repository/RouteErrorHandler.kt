/*
 * Handles a route fetch error only if the failing RouteFetcher is still the repository's current
 * request: it logs, clears the request and emits ROUTE_ERROR. Errors from superseded or cleared
 * requests are dropped.
 */
package com.torrevo.driver.model.repository

import android.util.Log
import com.torrevo.driver.model.RouteEvent
import io.reactivex.functions.Consumer

internal class RouteErrorHandler(private val requestToken: RouteRepository.RouteFetcher) :
    Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (requestToken.repository.currentRequest == requestToken) {
            Log.e(RouteRepository.TAG, "FetchRoute: error", throwable)
            requestToken.repository.currentRequest = null
            val event = RouteEvent(RouteEvent.Type.ROUTE_ERROR)
            requestToken.repository.emitRouteEvent(event)
        }
    }
}
