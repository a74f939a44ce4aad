/*
 * Reads every stored location row for the location-update chain; Observable.fromCallable runs it
 * at subscription, not at construction.
 */
package com.torrevo.driver.model.event

import com.torrevo.driver.model.internal.data.LocationEntity
import java.util.concurrent.Callable

internal class LocationLogLoader(private val dispatcher: EventDispatcher) : Callable<List<LocationEntity>> {
    override fun call(): List<LocationEntity> {
        return dispatcher.appDatabase.locationDao().getAll()
    }
}
