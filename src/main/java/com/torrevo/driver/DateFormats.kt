package com.torrevo.driver

import android.graphics.Bitmap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.apache.commons.lang3.time.FastDateFormat

object DateFormats {
	@JvmField
	val bitmapConfig = Bitmap.Config.RGB_565
	/**
	 * 10 minutes = 600000 ms.
	 */
	val pollIntervalMillis = TimeUnit.MINUTES.toMillis(10)

	val displayFormat: FastDateFormat = FastDateFormat.getInstance("dd MMMM yyyy, HH:mm", Locale.US)
	/**
	 * Fixed to UTC, so the literal 'Z' suffix is accurate.
	 */
	val utcIsoFormat: FastDateFormat = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"), Locale.US)
	/**
	 * Uses the device time zone and prints its offset ('Z' only when that is UTC).
	 */
	val deviceFormat: FastDateFormat = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", TimeZone.getDefault(), Locale.US)
}
