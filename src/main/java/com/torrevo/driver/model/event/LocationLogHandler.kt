/*
 * Second step of the location-update chain: it turns the loaded rows into a payload and delivers
 * it through the dispatcher with the original callback.
 */
package com.torrevo.driver.model.event

import android.location.Location
import com.torrevo.driver.model.Bearing
import com.torrevo.driver.model.internal.data.LocationEntity
import com.torrevo.driver.model.event.GsonPayload.PayloadFactory
import io.reactivex.functions.Consumer

internal class LocationLogHandler(
    private val dispatcher: EventDispatcher,
    private val event: DriverEvent,
    private val location: Location?,
    private val bearing: Bearing?,
    private val callback: (String) -> Unit
) : Consumer<List<LocationEntity>> {
    override fun accept(logs: List<LocationEntity>) {
        // Each row's location becomes one locationLogs entry, in the order the DAO returned the
        // rows.
        val payload = PayloadFactory.create(
            event.payload,
            location, bearing,
            ArrayList(logs.map { it.location })
        )
        dispatcher.deliver(event, payload, callback)
    }
}
