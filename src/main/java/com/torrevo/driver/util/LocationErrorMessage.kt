package com.torrevo.driver.util

import android.content.Context
import com.torrevo.driver.R

/**
 * The message shown when no location fix is known, e.g. "Your location could not be found. Open
 * Google Maps to get a location fix."
 */
fun getLocationErrorMessage(context: Context): String =
    listOf(
        R.string.main_overlay_sync_error_no_location_message_1,
        R.string.main_overlay_sync_error_no_location_message_2,
        R.string.main_overlay_sync_error_no_location_message_3
    ).joinToString(" ") { context.getString(it) }
