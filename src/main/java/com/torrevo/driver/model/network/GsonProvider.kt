package com.torrevo.driver.model.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.torrevo.driver.DateFormats
import java.util.Date

object GsonProvider {
    /**
     * The date pattern always writes a literal Z without converting to UTC, so the formatter's
     * time zone must be UTC for the values to be correct; the UTC format of DateFormats reads and
     * writes the dates.
     */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, UtcDateAdapter())
        .disableHtmlEscaping()
        .create()

    @JvmStatic
    fun <T> toJson(jsonElement: T): String {
        return gson.toJson(jsonElement)
    }
}

fun Any.toJson(): String = GsonProvider.toJson(this)

/**
 * Dates as "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" in UTC.
 */
private class UtcDateAdapter : TypeAdapter<Date>() {
    override fun write(writer: JsonWriter, value: Date?) {
        if (value == null) writer.nullValue() else writer.value(DateFormats.utcIsoFormat.format(value))
    }

    override fun read(reader: JsonReader): Date? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return DateFormats.utcIsoFormat.parse(reader.nextString())
    }
}
