package com.torrevo.driver.util

import com.torrevo.driver.events.Broadcaster
import io.reactivex.functions.Consumer
import app.data.resource.Resource

/**
 * Routes a Resource to the presenter: its error goes to notifyError, otherwise its data goes to
 * notifyNext.
 */
internal class PresenterResultConsumer<T : Resource<V>, V>(
        private val presenter: Broadcaster<V>
) : Consumer<T> {

    override fun accept(resource: T) {
        if (resource.hasError()) {
            presenter.notifyError(resource.requireError)
        } else {
            presenter.notifyNext(resource.requireData)
        }
    }
}
