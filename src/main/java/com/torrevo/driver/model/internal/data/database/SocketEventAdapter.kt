/*
 * Maps a SocketEvent onto ContentValues keyed by the SocketEventColumns names, which
 * SocketEventDAO.insertEvent hands to SQLiteDatabase.insert.
 */
package com.torrevo.driver.model.internal.data.database

import android.content.ContentValues

class SocketEventAdapter {
    companion object {
        /**
         * Initial capacity, sized for the five values put below.
         */
        private const val COLUMNS = 5
    }

    fun asContentValues(event: SocketEvent): ContentValues {
        val values = ContentValues(COLUMNS)
        values.put(SocketEventColumns.UUID, event.uuid)
        values.put(SocketEventColumns.TOKEN, event.token)
        values.put(SocketEventColumns.TIMESTAMP, event.timestamp)
        values.put(SocketEventColumns.EVENT, event.event)
        values.put(SocketEventColumns.PAYLOAD, event.payload)
        return values
    }
}
