/*
 * Queues locations in the locations table. getAll returns them in id order, delete removes the
 * given rows, and deleteAll empties the table.
 */
package com.torrevo.driver.model.internal.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface LocationDao {

    @Query("SELECT * FROM locations ORDER BY id")
    fun getAll(): List<LocationEntity>

    @Insert
    fun insert(location: LocationEntity)

    @Query("DELETE FROM locations")
    fun deleteAll()

    @Delete
    fun delete(locations: List<LocationEntity>)
}
