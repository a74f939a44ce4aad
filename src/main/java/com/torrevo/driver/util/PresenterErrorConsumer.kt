/*
 * Forwards every stream error to the presenter's notifyError.
 */
package com.torrevo.driver.util

import com.torrevo.driver.events.Broadcaster
import io.reactivex.functions.Consumer

internal class PresenterErrorConsumer(private val presenter: Broadcaster<*>) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        presenter.notifyError(e)
    }
}
