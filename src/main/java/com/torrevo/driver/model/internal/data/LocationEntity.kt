package com.torrevo.driver.model.internal.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torrevo.driver.model.event.LocationPayload

/**
 * Each row holds one LocationPayload, kept as JSON through GsonLocationConverter.
 */
@Entity(tableName = "locations")
data class LocationEntity @JvmOverloads constructor(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val location: LocationPayload
)
