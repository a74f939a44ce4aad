/*
 * Passes the sync in-progress flag into DriverViewModel's flagEvent, wrapped in a Resource.
 */
package com.torrevo.driver.viewmodel

import app.data.resource.Resource
import io.reactivex.functions.Consumer

internal class FlagObserver(private val viewModel: DriverViewModel) : Consumer<Boolean?> {
    override fun accept(aBoolean: Boolean?) {
        // Null flags are skipped, and assigning value requires the main thread.
        aBoolean?.let {
            viewModel.flagEvent.value = Resource(it)
        }
    }
}
