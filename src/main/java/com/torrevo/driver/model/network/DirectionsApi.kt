/*
 * Retrofit interface for a directions request: origin, destination and mode become query
 * parameters, and the parsed response arrives as an Observable.
 */
package com.torrevo.driver.model.network

import com.torrevo.driver.model.internal.googleapi.response.GoogleApiDirections

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface DirectionsApi {

    @GET("maps/api/directions/json")
    open fun getDirections(@Query("origin") origin: String, @Query("destination") destination: String, @Query("mode") mode: String): Observable<GoogleApiDirections>

}
