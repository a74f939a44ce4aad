/*
 * Wraps each geofence trigger together with the current job in a GeofenceEvent and broadcasts it
 * through the presenter; triggers that arrive while there is no job are dropped.
 */
package com.torrevo.driver.events.job

import com.torrevo.driver.model.GeofenceTriggerEvent
import io.reactivex.functions.Consumer

class GeofenceTriggerConsumer(private val presenter: JobPresenter) : Consumer<GeofenceTriggerEvent> {
    override fun accept(event: GeofenceTriggerEvent) {
        presenter.jobModel.job?.apply {
            presenter.notifyNext(GeofenceEvent(this, event))
        }
    }

}
