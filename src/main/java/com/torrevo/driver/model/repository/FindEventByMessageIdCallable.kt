/*
 * Callable that looks up a stored event by message id in the repository's app database; the query
 * runs only when call is invoked and may yield null.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.internal.data.EventEntity
import com.torrevo.driver.model.repository.EventRepository.Companion.appDatabaseOf
import java.util.concurrent.Callable

internal class FindEventByMessageIdCallable(
    private val repository: EventRepository,
    private val messageId: String
) : Callable<EventEntity?> {

  @Throws(Exception::class)
  override fun call(): EventEntity? = appDatabaseOf(repository).eventDao().findByMessageId(messageId)

}
