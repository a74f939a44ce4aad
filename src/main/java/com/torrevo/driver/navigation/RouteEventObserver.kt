package com.torrevo.driver.navigation

import com.torrevo.driver.model.RouteEvent
import io.reactivex.functions.Consumer

/**
 * Pushes each route event into the view model's routeEvents; setValue relies on the main-thread
 * delivery set up there.
 */
internal class RouteEventObserver(private val viewModel: NavigationViewModel): Consumer<RouteEvent> {
    override fun accept(event: RouteEvent?) {
        viewModel.routeEvents.setValue(event)
    }
}
