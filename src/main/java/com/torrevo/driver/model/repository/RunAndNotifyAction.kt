/*
 * Rx Action that runs cleanOldestEventFor on the repository, then the callback; if cleaning
 * throws, the callback is skipped and the exception propagates.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.repository.EventRepository.Companion.cleanOldestEventFor
import io.reactivex.functions.Action

class RunAndNotifyAction(
    private val repository: EventRepository,
    private val callback: () -> Unit
) : Action {

  @Throws(Exception::class)
  override fun run() {
    cleanOldestEventFor(repository)
    callback()
  }

}
