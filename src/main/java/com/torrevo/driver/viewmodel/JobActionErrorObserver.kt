/*
 * Wraps a job completion error in a Resource and sets it on JobViewModel's actionLiveData, so it
 * must run on the main thread.
 */
package com.torrevo.driver.viewmodel

import app.data.resource.Resource
import io.reactivex.functions.Consumer

internal class JobActionErrorObserver(private val viewModel: JobViewModel): Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        viewModel.actionLiveData.value = Resource(throwable)
    }
}
