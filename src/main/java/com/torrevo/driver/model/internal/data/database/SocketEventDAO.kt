/*
 * Reads and writes socket_event rows on a database supplied by the caller, converting between
 * cursor rows and SocketEvent objects. Inserts go through SocketEventAdapter. Every query selects
 * the five-column PROJECTION, single-row reads add a limit of 1, and getSocketEvent decodes the
 * row. Each cursor is closed by use once it has been read.
 */
package com.torrevo.driver.model.internal.data.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteBlobTooBigException
import android.database.sqlite.SQLiteDatabase

import com.torrevo.driver.model.logging.DriverLogger

class SocketEventDAO(private val db: SQLiteDatabase, private val logger: DriverLogger) {
    private val adapter: SocketEventAdapter = SocketEventAdapter()

    /**
     * Columns are looked up by name, so their order in PROJECTION does not matter; a missing one
     * makes getColumnIndexOrThrow throw.
     */
    private fun getSocketEvent(cursor: Cursor): SocketEvent {
        val uuidIndex: Int = cursor.getColumnIndexOrThrow(SocketEventColumns.UUID)
        val tokenIndex: Int = cursor.getColumnIndexOrThrow(SocketEventColumns.TOKEN)
        val timestampIndex: Int = cursor.getColumnIndexOrThrow(SocketEventColumns.TIMESTAMP)
        val eventIndex: Int = cursor.getColumnIndexOrThrow(SocketEventColumns.EVENT)
        val payloadIndex: Int = cursor.getColumnIndexOrThrow(SocketEventColumns.PAYLOAD)
        val uuid: String = cursor.getString(uuidIndex)
        val token: String = cursor.getString(tokenIndex)
        val timestamp: Long = cursor.getLong(timestampIndex)
        val event: String = cursor.getString(eventIndex)
        val payload: String? = cursor.getString(payloadIndex)
        return SocketEvent(uuid, token, timestamp, event, payload)
    }

    /**
     * With no where clause, every row is deleted.
     */
    fun clearAll() {
        db.delete(DBOpenHelper.TABLE_NAME_SOCKET_EVENT, null, null)
    }

    fun countEvents(): Int {
        return db.query(
            DBOpenHelper.TABLE_NAME_SOCKET_EVENT,
            PROJECTION,
            null,
            null,
            null,
            null,
            null
        ).use { cursor ->
            return if (cursor.moveToFirst()) {
                // count is the number of rows matched, for example 3 for three stored events; an
                // empty table takes the else branch and gives 0.
                cursor.count
            } else {
                0
            }
        }
    }

    fun deleteEvent(uuid: String) {
        db.delete(
            DBOpenHelper.TABLE_NAME_SOCKET_EVENT,
            SELECT_UUID,
            arrayOf(uuid)
        )
    }

    /**
     * Query the database for an item with the lowest timestamp value
     */
    fun findOldestEvent(): SocketEvent? {
        // Ascending timestamp with limit 1 yields the earliest event; when timestamps are equal,
        // SQLite picks which row comes first.
        db.query(
            DBOpenHelper.TABLE_NAME_SOCKET_EVENT,
            PROJECTION,
            null,
            null,
            null,
            null,
            ORDER_BY_TIMESTAMP_ASC,
            SINGLE_ROW
        ).use { cursor ->
            return try {
                if (cursor.moveToFirst()) {
                    getSocketEvent(cursor)
                } else {
                    null
                }
            } catch (e: SQLiteBlobTooBigException) {
                logger.logDebug("SQLiteBlobTooBigException")
                null
            }
        }
    }

    /**
     * condition holds one placeholder, such as SELECT_EVENT or SELECT_UUID, which is bound to
     * value; the first matching row is returned, or null if none match.
     */
    fun getEvent(condition: String, value: String): SocketEvent? {
        db.query(
            DBOpenHelper.TABLE_NAME_SOCKET_EVENT,
            PROJECTION,
            condition,
            arrayOf(value),
            null,
            null,
            null, SINGLE_ROW
        ).use { cursor ->
            return if (cursor.moveToFirst()) {
                getSocketEvent(cursor)
            } else {
                null
            }
        }
    }

    fun insertEvent(
        uuid: String, token: String,
        timestamp: Long, eventType: String, payload: String?
    ) {
        val entity = SocketEvent(
            uuid,
            token, timestamp, eventType, payload
        )
        val values: ContentValues = adapter.asContentValues(entity)
        // _id is not in the values, so SQLite assigns it as the INTEGER PRIMARY KEY.
        db.insert(DBOpenHelper.TABLE_NAME_SOCKET_EVENT, null, values)
    }

    companion object {
        private val PROJECTION: Array<String> =
            arrayOf(SocketEventColumns.UUID, SocketEventColumns.TOKEN, SocketEventColumns.TIMESTAMP, SocketEventColumns.EVENT, SocketEventColumns.PAYLOAD)

        const val SELECT_EVENT = "event = ?"
        const val SELECT_UUID = "uuid = ?"
        private const val SINGLE_ROW = "1"
        private const val ORDER_BY_TIMESTAMP_ASC = "timestamp ASC"
    }
}
