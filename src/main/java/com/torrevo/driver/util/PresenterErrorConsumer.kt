package com.torrevo.driver.util

import com.torrevo.driver.events.Broadcaster
import f.a.c.d_2

/**
 * Forwards every stream error straight to the presenter.
 */
internal class PresenterErrorConsumer(private val presenter: Broadcaster<*>) : d_2<Throwable> {
    override fun accept(e: Throwable) {
        presenter.onError(e)
    }
}
