/*
 * Rx Action that, when run, calls cleanOldest on the event DAO of the repository's app database.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.repository.EventRepository.Companion.appDatabaseOf
import io.reactivex.functions.Action

internal class CleanOldestAction(private val repository: EventRepository) : Action {

  @Throws(Exception::class)
  override fun run() {
    appDatabaseOf(repository).eventDao().cleanOldest()
  }
}
