/*
 * Copies each job completion result unchanged into JobViewModel's actionLiveData; setting value
 * requires the main thread.
 */
package com.torrevo.driver.viewmodel

import app.data.resource.Resource
import io.reactivex.functions.Consumer

internal class JobActionObserver(private val viewModel: JobViewModel): Consumer<Resource<Void>> {
    override fun accept(details: Resource<Void>) {
        viewModel.actionLiveData.value = details
    }

}
