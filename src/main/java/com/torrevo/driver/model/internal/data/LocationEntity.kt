package com.torrevo.driver.model.internal.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torrevo.driver.model.event.GsonLocation

/**
 * Each row holds one GsonLocation, kept as JSON through GsonLocationConverter.
 */
@Entity(tableName = "locations")
data class LocationEntity @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val location: GsonLocation
)
