/*
 * Forwards driver resources from an Rx stream into the DriverViewModel's driver LiveData.
 */
package com.torrevo.driver.viewmodel

import com.torrevo.driver.model.Driver
import app.data.resource.Resource
import io.reactivex.functions.Consumer

internal class DriverObserver(private val viewModel: DriverViewModel) : Consumer<Resource<Driver>> {
    override fun accept(driverResource: Resource<Driver>?) {
        // Null resources are dropped, and postValue allows this to be called from any thread.
        driverResource?.let {
            viewModel.driverLiveData.postValue(it)
        }
    }


}
