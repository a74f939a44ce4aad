/*
 * Turns driver config updates into fleet list broadcasts. Construction subscribes a FleetsConsumer
 * to the repository's config subject, and refresh only asks the repository to fetch, with results
 * arriving through that subscription.
 */
package com.torrevo.driver.events.fleet

import android.annotation.SuppressLint
import com.torrevo.driver.events.Broadcaster
import com.torrevo.driver.model.Fleet
import com.torrevo.driver.model.repository.DriverRepository

@SuppressLint("CheckResult")
class FleetUseCase(
    private val driverRepository: DriverRepository
) : Broadcaster<List<Fleet>>() {

    init {
        driverRepository.getDriverConfigSubject().subscribe(FleetsConsumer(this))
    }

    fun refresh() {
        driverRepository.fetchDriverConfig()
    }
}
