package com.torrevo.driver.model.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonProvider {
    /**
     * The date pattern always writes a literal Z without converting to UTC, so the formatter's
     * time zone must be UTC for the values to be correct.
     */
    val gson: Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        .disableHtmlEscaping()
        .create()

    @JvmStatic
    fun <T> toJson(jsonElement: T): String {
        return gson.toJson(jsonElement)
    }
}

fun Any.toJson(): String = GsonProvider.toJson(this)
