package com.torrevo.driver.navigation

import com.torrevo.driver.model.RouteEvent
import f.a.c.d_2

/**
 * Bridges repository route events into the view model's routeEvents.
 */
internal class RouteEventObserver(private val viewModel: NavigationViewModel): d_2<RouteEvent> {
    override fun accept(event: RouteEvent?) {
        // Null events are forwarded unchanged.
        viewModel.routeEvents.b(event)
    }
}
