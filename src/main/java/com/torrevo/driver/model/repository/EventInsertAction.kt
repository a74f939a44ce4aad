package com.torrevo.driver.model.repository

import com.torrevo.driver.model.internal.data.EventEntity
import io.reactivex.functions.Action

internal class EventInsertAction(private val eventRepository: EventRepository, private val messageId: String) :
    Action {
    override fun run() {
        // Stores the message id with the fixed fields 0, 1 and null.
        val entity = EventEntity(0, messageId)
        EventRepository.appDatabaseOf(eventRepository).eventDao().insert(entity)
    }
}
