package com.torrevo.driver.model.internal.data.database

import android.content.ContentValues

class SocketEventAdapter {
    companion object {
        /**
         * Capacity hint matching the five columns written below; _id is left for SQLite to assign.
         */
        private const val COLUMNS = 5
    }

    fun asContentValues(event: SocketEvent): ContentValues {
        val values = ContentValues(COLUMNS)
        values.put("uuid", event.uuid)
        values.put("token", event.token)
        values.put("timestamp", event.timestamp)
        values.put("event", event.event)
        // A null payload is stored as SQL NULL rather than skipped.
        values.put("payload", event.payload)
        return values
    }
}
