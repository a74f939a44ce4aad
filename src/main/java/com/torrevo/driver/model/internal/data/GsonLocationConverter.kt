package com.torrevo.driver.model.internal.data

import androidx.room.TypeConverter
import com.torrevo.driver.model.event.GsonLocation
import com.torrevo.driver.model.network.GsonProvider

/**
 * Lets Room store GsonLocation as a JSON text column in the locations table.
 */
class GsonLocationConverter {
    @TypeConverter
    fun toGsonLocation(value: String): GsonLocation {
        // Reads the stored JSON back into a GsonLocation using the shared Gson.
        return GsonProvider.gson.fromJson(value, GsonLocation::class.java)
    }

    @TypeConverter
    fun fromGsonLocation(value: GsonLocation): String {
        // Writes through the same provider so stored text matches what reading expects.
        return GsonProvider.toJson(value)
    }
}
