/*
 * Registers the app's notification channels on Android 8.0 (API 26) and later, and holds the
 * channel and notification IDs used when posting. addChannels creates the status channel at high
 * importance and the job, location and date/time channels at default importance. On older versions
 * every call does nothing.
 */
package com.torrevo.driver.model

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

object Notifications {
    const val CHANNEL_STATUS = "channel-status"
    const val CHANNEL_JOB = "channel-job"
    const val CHANNEL_LOCATION = "channel-location"
    const val CHANNEL_DATE_TIME = "channel-date_time"

    private const val NAME_STATUS = "Status"
    private const val NAME_JOB = "Incoming job"
    private const val NAME_LOCATION = "Location status"
    private const val NAME_AUTOMATIC_DATE_AND_TIME = "Automatic date and time"

    @TargetApi(Build.VERSION_CODES.O)
    private fun addChannel(context: Context, id: String, name: String, importance: Int = NotificationManager.IMPORTANCE_DEFAULT) {
        // NotificationChannel does not exist before API 26, so this check keeps older devices from
        // touching it; @TargetApi only silences lint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getManager(context).createNotificationChannel(NotificationChannel(id, name, importance))
        }
    }

    @JvmStatic
    fun addChannels(context: Context) {
        // This duplicates addChannel's own check; either one alone skips the status channel below
        // API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addChannel(context, CHANNEL_STATUS, NAME_STATUS, NotificationManager.IMPORTANCE_HIGH)
        }
        addChannel(context, CHANNEL_JOB, NAME_JOB)
        addChannel(context, CHANNEL_LOCATION, NAME_LOCATION)
        addChannel(context, CHANNEL_DATE_TIME, NAME_AUTOMATIC_DATE_AND_TIME)
    }

    @JvmStatic
    fun getManager(context: Context) = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // ID of the status notification instance.
    const val ID_STATUS = 1

    // ID of the location notification instance.
    const val ID_LOCATION = 2

    // ID of the date/time notification instance.
    const val ID_DATE_TIME = 3
}
