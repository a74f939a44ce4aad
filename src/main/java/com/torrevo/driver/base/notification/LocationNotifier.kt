/*
 * Shows and removes one auto-cancelling notification on the "channel-location" channel; tapping it
 * opens the system location source settings. Both methods use id 2, which differs from the
 * date-time notifier's id 3, so both notifications can be shown together.
 */
package com.torrevo.driver.base.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationCompat
import com.torrevo.driver.R
import com.torrevo.driver.model.Notifications

class LocationNotifier(private val context: Context) {

    private fun createNotification(): Notification {

        val intent = PendingIntent.getActivity(
            context,
            0,
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
            0
        )
        // On Android 8.0 and later, the notification appears only if a channel with this id
        // exists.
        return  NotificationCompat.Builder(
            context,
            "channel-location").apply {
            setAutoCancel(true)
            setContentIntent(intent)
            setContentTitle(context.getString(R.string.location_services_notification_title))
            setContentText(context.getString(R.string.location_services_notification_text))
            setSmallIcon(R.drawable.ic_place_white_24dp)
        }.build()
    }

    fun cancelNotification() {
        Notifications.getManager(context).cancel(2)
    }

    fun showNotification() {
        Notifications.getManager(context).notify(2, createNotification())
    }
}
