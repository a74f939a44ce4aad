/*
 * Builds a user agent string from application and device details, then appends " Whitelisting
 * enabled" or " Whitelisting disabled" according to isBatteryOptimizationIgnored(context). The
 * getter recomputes the whole string on every read, so the flag follows the current setting.
 */
package com.torrevo.driver.model.useragent

import android.content.Context
import com.torrevo.driver.model.ApplicationInfoStrings
import com.torrevo.driver.util.isBatteryOptimizationIgnored
import java.util.Locale

class UserAgent(
  private val context: Context,
  private val applicationInfoStrings: ApplicationInfoStrings
) {

    val userAgent: String
        get() {
            return StringBuilder().apply {
                append(" Whitelisting ")
                val batteryOptimizationIgnored = isBatteryOptimizationIgnored(context)
                append(if (batteryOptimizationIgnored) "enabled" else "disabled")
            }.toString().let { whitelistingFlag ->
                UserAgentFormatter.formatUserAgent(applicationInfoStrings).plus(whitelistingFlag)
            }

        }

    companion object UserAgentFormatter {
        @Suppress("SpellCheckingInspection")
        private fun formatUserAgent(appInfo: ApplicationInfoStrings): String {
            // Example: App, prod, release, 1.0, Android 13, Maker, X1 and en_US give "App
            // (prod-release)/1.0 (Android 13; Maker; X1; en_US)". Locale.US keeps the output
            // independent of the device locale.
            val formattedString = String.format(
              Locale.US,
              "%1\$s (%2\$s-%3\$s)/%4\$s (%5\$s; %6\$s; %7\$s; %8\$s)",
              appInfo.appName, appInfo.buildFlavor, appInfo.buildType, appInfo.appVersion,
              appInfo.deviceOS, appInfo.deviceManufacturer, appInfo.deviceModel,
              appInfo.defaultLocale)

            return formattedString
        }

    }
}
