/*
 * Room database at schema version 1 with an events table and a locations table, each reached
 * through its own DAO; GsonLocationConverter stores locations as JSON text.
 */
package com.torrevo.driver.model.internal.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [EventEntity::class, LocationEntity::class], version = 1, exportSchema = false)
@TypeConverters(value = [GsonLocationConverter::class])
abstract class AppDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao
    abstract fun locationDao(): LocationDao
}
