package com.torrevo.driver

import f.a.c.d_2

/**
 * Installed as the global Rx error handler, so undeliverable errors are dropped instead of
 * crashing.
 */
internal object ErrorIgnoringConsumer : d_2<Throwable> {
	override fun accept(t: Throwable?) {
	}
}
