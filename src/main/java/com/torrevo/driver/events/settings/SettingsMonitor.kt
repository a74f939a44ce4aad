/*
 * Reads system settings for automatic date and time and for precise location, then broadcasts each
 * result as a SettingEnabled event and shows or cancels the matching notification. Each check is a
 * separate call that runs the whole cycle of reading, broadcasting and then toggling its
 * notification.
 */
package com.torrevo.driver.events.settings

import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import com.torrevo.driver.base.notification.DateTimeNotifier
import com.torrevo.driver.base.notification.LocationNotifier
import com.torrevo.driver.events.Broadcaster
import com.torrevo.driver.model.AutomaticDateAndTimeEnabled
import com.torrevo.driver.model.LocationEnabled
import com.torrevo.driver.model.SettingEnabled
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.util.isStagingBuild

class SettingsMonitor(private val context: Context, private val logger: DriverLogger) :
    Broadcaster<SettingEnabled>() {

    private val locationToggler = LocationNotifier(context)
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val dateTimeToggler = DateTimeNotifier(context)
    private val settingNames = listOf(
        Settings.Global.AUTO_TIME,
        Settings.Global.AUTO_TIME_ZONE
    )

    fun checkAutomaticDateAndTime() {
        // Automatic time and automatic time zone must both be nonzero, so a 0 in either gives
        // false.
        val isEnabled = settingNames.all { Settings.Global.getInt(context.contentResolver, it) != 0 }
        notifyNext(AutomaticDateAndTimeEnabled(isEnabled))
        if (isEnabled) {
            dateTimeToggler.cancelNotification()
        } else {
            dateTimeToggler.showNotification()
        }
    }

    fun checkLocationMode() {
        // The fallback of -1 never equals LOCATION_MODE_HIGH_ACCURACY, so outside staging builds
        // an unreadable mode counts as not precise.
        val locationMode = try {
            Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            logger.logDebug("Not able to obtain location mode: ${e.localizedMessage}")
            -1
        }
        val locationEnabled = if (isStagingBuild()) {
            // On staging builds the location mode always counts as high accuracy
            Settings.Secure.LOCATION_MODE_HIGH_ACCURACY
        } else {
            locationMode
        }
        // The GPS provider must also be on, so even staging builds report false when GPS is off.
        val isPreciseEnabled =
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    && locationEnabled == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY
        // The event is sent before the notification changes, and both happen on every call, even
        // when the value is unchanged.
        notifyNext(LocationEnabled(isPreciseEnabled))
        if (isPreciseEnabled) {
            locationToggler.cancelNotification()
        } else {
            locationToggler.showNotification()
        }
    }
}
