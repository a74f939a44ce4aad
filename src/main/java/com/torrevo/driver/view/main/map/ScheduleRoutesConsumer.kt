/*
 * Forwards the geofence rings of each emitted schedule state to the controller for redrawing; a
 * state with null rings changes nothing.
 */
package com.torrevo.driver.view.main.map

import com.torrevo.driver.model.repository.schedule.ScheduleStateHolder
import io.reactivex.functions.Consumer

class ScheduleRoutesConsumer(private val controller: GeofenceMapController) : Consumer<ScheduleStateHolder> {

    override fun accept(schedule: ScheduleStateHolder) {
        schedule.geofencePolygons?.let(controller::drawPolygons)
    }
}
