/*
 * Wraps a job progress error in a Resource and sets it on JobViewModel's progressLiveData, so it
 * must run on the main thread.
 */
package com.torrevo.driver.viewmodel

import app.data.resource.Resource
import io.reactivex.functions.Consumer

internal class JobProgressErrorObserver(private val viewModel: JobViewModel): Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        viewModel.progressLiveData.value = Resource(throwable)
    }
}
