/*
 * Formats and parses UTC ISO dates through DateFormats.utcIsoFormat and compares millisecond
 * timestamps with the current time.
 */
@file:JvmName("TimeUtilsKt")

package com.torrevo.driver.util

import android.text.format.DateUtils
import com.torrevo.driver.DateFormats
import java.util.Date

fun currentUtcIsoDate(): String {
    return formatIsoDate(currentUtcMillis())
}

fun currentUtcMillis(): Long {
    return System.currentTimeMillis()
}

fun parseIsoDate(atUtc: String): Date {
    return try {
        DateFormats.utcIsoFormat.parse(atUtc)
    } catch (e: java.text.ParseException) {
        // A bad string surfaces as an IllegalArgumentException that names it, with the
        // ParseException as cause.
        throw IllegalArgumentException("Event atUtc not defined correctly: $atUtc", e)
    }
}

/**
 * Exactly one hour counts, so a stamp 3,600,000 ms before now returns true.
 */
fun Long.isOlderThanOneHour(): Boolean = currentUtcMillis() - this >= DateUtils.HOUR_IN_MILLIS

fun formatIsoDate(date: Long): String = DateFormats.utcIsoFormat.format(Date(date))
