/*
 * Error handler that discards every throwable it receives.
 */
package com.torrevo.driver.util

import io.reactivex.functions.Consumer

internal object EmptyErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) { }
}
