package com.torrevo.driver.model.internal.data

import androidx.room.TypeConverter
import com.torrevo.driver.model.event.LocationPayload
import com.torrevo.driver.model.network.GsonProvider

/**
 * Lets Room store LocationPayload as a JSON text column in the locations table.
 */
class GsonLocationConverter {
    @TypeConverter
    fun toGsonLocation(value: String): LocationPayload {
        // Reads the stored JSON back into a LocationPayload using the shared Gson.
        return GsonProvider.getGson().fromJson(value, LocationPayload::class.java)
    }

    @TypeConverter
    fun fromGsonLocation(value: LocationPayload): String {
        // Writes through the same provider so stored text matches what reading expects.
        return GsonProvider.toJson(value)
    }
}
