package com.torrevo.driver.model.repository

import com.torrevo.driver.model.internal.data.EventEntity
import io.reactivex.functions.Action

internal class EventInsertAction(private val eventRepository: EventRepository, private val messageId: String) :
    Action {
    override fun run() {
        // Id 0 lets Room generate the row id; only the message id is stored.
        val entity = EventEntity(0, messageId)
        EventRepository.appDatabaseOf(eventRepository).eventDao().insert(entity)
    }
}
