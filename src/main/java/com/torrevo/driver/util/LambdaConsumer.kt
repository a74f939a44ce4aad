package com.torrevo.driver.util

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin lambda to the Rx Consumer interface.
 */
internal class LambdaConsumer<T>(private val action: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        action.invoke(t)
    }
}
