/*
 * On each login, clears RouteRepository's destination and route; the pending request and route
 * events are left untouched.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.Login
import io.reactivex.functions.Consumer

internal class LoginHandler(private val routeRepository: RouteRepository) :
    Consumer<Login> {
    override fun accept(update: Login) {
        with(routeRepository) {
            destination = null
            route = null
        }
    }
}
