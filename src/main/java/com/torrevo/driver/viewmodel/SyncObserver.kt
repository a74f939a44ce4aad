/*
 * Puts the driver carried by each sync result into DriverViewModel's driverLiveData, replacing
 * whatever driver value was there.
 */
package com.torrevo.driver.viewmodel

import com.torrevo.driver.model.Sync
import app.data.resource.Resource
import io.reactivex.functions.Consumer

internal class SyncObserver(private val viewModel: DriverViewModel) : Consumer<Sync> {
    override fun accept(sync: Sync) {
        viewModel.driverLiveData.value = Resource(sync.driver)
    }
}
