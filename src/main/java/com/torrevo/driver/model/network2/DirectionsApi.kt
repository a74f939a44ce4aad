package com.torrevo.driver.model.network2

import com.torrevo.driver.model.internal.googleapi.response.GoogleApiDirections

import f.a.i_2

import retrofit2.b.l
import retrofit2.b.q

/**
 * Directions lookup; the three query values are sent as origin, destination and mode.
 */
interface DirectionsApi {

    @l("maps/api/directions/json")
    open fun getDirections(@q("origin") origin: String, @q("destination") destination: String, @q("mode") mode: String): i_2<GoogleApiDirections>

}
