package com.torrevo.driver.model.event

import com.torrevo.driver.model.internal.data.LocationEntity
import io.reactivex.functions.Consumer

/**
 * Deletes all rows, not just the list given, so locations stored between load and delete are also
 * lost.
 */
internal class LocationLogCleaner(private val dispatcher: EventDispatcher) : Consumer<List<LocationEntity>> {
    override fun accept(logs: List<LocationEntity>) {
        dispatcher.appDatabase.locationDao().deleteAll()
    }
}
