package com.torrevo.driver.view.main.map

import com.torrevo.driver.model.RouteEvent
import io.reactivex.functions.Consumer

/**
 * Mirrors route events on the map; a route error leaves the last drawing in place.
 */
class RouteEventConsumer(private val mapManager: MapManager) : Consumer<RouteEvent> {
    override fun accept(event: RouteEvent) {
        when (event.type) {
            // Each update replaces only its own part: a new route keeps the marker, and a new
            // destination keeps the line.
            RouteEvent.Type.ROUTE_UPDATE -> mapManager.drawRoute(event.route)
            RouteEvent.Type.DESTINATION_UPDATE -> mapManager.drawDestination(event.destination)
            RouteEvent.Type.ROUTE_CLEAR -> mapManager.clearRoute()
            else -> {}
        }
    }
}
