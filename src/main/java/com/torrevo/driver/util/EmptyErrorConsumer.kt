package com.torrevo.driver.util

import f.a.c.d_2

/**
 * Swallows errors so a failing stream does not crash the subscriber.
 */
internal object EmptyErrorConsumer : d_2<Throwable> {
    override fun accept(e: Throwable) { }
}
