/*
 * Defines the Room schema step that adds location storage.
 */
package com.torrevo.driver.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class LocationMigration internal constructor(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    // Adds the table that stores recorded locations.
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS lets the statement run without error if the table already exists.
        database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `locations`(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location` TEXT NOT NULL)"
            )
    }
}
