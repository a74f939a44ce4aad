package com.torrevo.driver.util

import f.a.c.d_2

/**
 * Adapts a Kotlin lambda to the d_2 consumer interface.
 */
internal class LambdaConsumer<T>(private val action: (T) -> Unit) : d_2<T> {
    override fun accept(t: T) {
        action.invoke(t)
    }
}
