/*
 * Error consumer that discards each throwable; passing it as onError keeps RxJava from treating
 * the error as unhandled.
 */
package com.torrevo.driver.model.repository

import io.reactivex.functions.Consumer

class NoOpErrorConsumer : Consumer<Throwable> {
  override fun accept(t: Throwable) {}
}
