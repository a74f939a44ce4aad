package com.torrevo.driver.viewmodel

import common.base.arch.lifecycle.data.Resource
import io.reactivex.functions.Consumer

/**
 * Stream errors become an error Resource; after an error the RxJava subscription terminates.
 */
internal class JobProgressErrorObserver(private val viewModel: JobViewModel): Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        viewModel.progressLiveData.value = Resource(throwable)
    }
}
