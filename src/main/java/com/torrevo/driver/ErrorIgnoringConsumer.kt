/*
 * Discards every Throwable; installed as RxJava's global error handler.
 */
package com.torrevo.driver

import io.reactivex.functions.Consumer

internal object ErrorIgnoringConsumer : Consumer<Throwable> {
	override fun accept(t: Throwable?) {
	}
}
