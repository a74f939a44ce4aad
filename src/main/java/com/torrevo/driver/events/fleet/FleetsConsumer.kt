/*
 * Receives each driver config resource and forwards either its fleet list or its error to the
 * listeners of the owning FleetUseCase.
 */
package com.torrevo.driver.events.fleet

import app.data.resource.Resource
import com.torrevo.driver.model.DriverConfig
import io.reactivex.functions.Consumer

internal class FleetsConsumer(private val owner: FleetUseCase) :
    Consumer<Resource<DriverConfig>> {

    @Throws(Exception::class)
    override fun accept(resource: Resource<DriverConfig>) {
        // A resource without an error is taken to carry data, so requireData is read only on this
        // branch.
        if (resource != null && !resource.hasError()) {
            owner.notifyNext(resource.requireData.fleets)
        } else {
            owner.notifyError(resource.requireError)
        }
    }
}
