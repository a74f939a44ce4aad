/*
 * Rx error consumer that ignores the throwable itself and calls EventRepository.insertEventFor
 * with the given tag, handing on the callback.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.repository.EventRepository.Companion.insertEventFor
import io.reactivex.functions.Consumer

class ErrorCallbackHandler(
    private val repository: EventRepository,
    private val tag: String,
    private val callback: () -> Unit
) : Consumer<Throwable> {

  @Throws(Exception::class)
  override fun accept(throwable: Throwable?) {
    insertEventFor(repository, tag) { callback() }
  }
}
