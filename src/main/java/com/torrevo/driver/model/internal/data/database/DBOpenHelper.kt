/*
 * Creates the SQLite database with one socket_event table that holds an integer _id key plus uuid,
 * token, timestamp, event and payload columns. The platform helper calls onCreate on first open
 * and onUpgrade when the stored version is lower than DATABASE_VERSION. SocketEventDAO reaches the
 * table through TABLE_NAME_SOCKET_EVENT.
 */
package com.torrevo.driver.model.internal.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DBOpenHelper(context: Context) : SQLiteOpenHelper(
    context, DATABASE_NAME, null,
    DATABASE_VERSION
) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(SQL_CREATE_ENTRIES)
    }

    // The upgrade policy is to discard the data and start over
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // IF EXISTS keeps the drop from failing when the table is absent, so recreation still
        // runs.
        db.execSQL(SQL_DELETE_ENTRIES)
        onCreate(db)
    }

    companion object {
        // If you change the database schema, you must increment the database version.
        private const val DATABASE_VERSION = 1
        private const val DATABASE_NAME = "TorrevoDriver.db"
        const val TABLE_NAME_SOCKET_EVENT = "socket_event"

        private const val SQL_CREATE_ENTRIES = "CREATE TABLE $TABLE_NAME_SOCKET_EVENT (" +
                "_id INTEGER PRIMARY KEY," +
                "uuid TEXT," +
                "token TEXT," +
                "timestamp INTEGER," +
                "event TEXT," +
                "payload TEXT)"

        private const val SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS $TABLE_NAME_SOCKET_EVENT"
    }

}
