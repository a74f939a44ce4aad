package com.torrevo.driver.model.event

import com.torrevo.driver.model.internal.data.LocationEntity
import io.reactivex.functions.Consumer

/**
 * Deletes only the rows given, so locations stored between load and delete stay for the next send.
 */
internal class LocationLogCleaner(private val dispatcher: EventDispatcher) : Consumer<List<LocationEntity>> {
    override fun accept(logs: List<LocationEntity>) {
        dispatcher.appDatabase.locationDao().delete(logs)
    }
}
