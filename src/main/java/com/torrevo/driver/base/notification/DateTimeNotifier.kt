/*
 * Shows and removes one auto-cancelling notification on the "channel-date_time" channel; tapping
 * it opens the system date settings. Both methods use id 3, so showing again replaces the earlier
 * notification and cancelling removes it.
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

class DateTimeNotifier(private val context: Context) {

    private fun createNotification(): Notification {
        val intent = PendingIntent.getActivity(
            context,
            0,
            Intent(Settings.ACTION_DATE_SETTINGS),
            0
        )
        // On Android 8.0 and later, the notification appears only if a channel with this id
        // exists.
        return  NotificationCompat.Builder(
            context,
            "channel-date_time").apply {
            setAutoCancel(true)
            setContentIntent(intent)
            setContentTitle(context.getString(R.string.autotomatic_date_time_notification_title))
            setContentText(context.getString(R.string.autotomatic_date_time_notification_text))
            setSmallIcon(R.drawable.ic_baseline_access_time_24px)
        }.build()
    }

    fun cancelNotification() {
        Notifications.getManager(context).cancel(3)
    }

    fun showNotification() {
        Notifications.getManager(context).notify(3, createNotification())
    }
}
