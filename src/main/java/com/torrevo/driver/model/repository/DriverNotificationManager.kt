/*
 * Keeps a status notification and a new job notification in step with login, local state and
 * network events. The constructor subscribes three consumers on the main thread, seeds the login
 * flag, then computes an initial connection state. Network and socket flags plus the current local
 * state go through ConnectionStateEvaluator. When the result changes, the status notification is
 * rebuilt and posted under Notifications.ID_STATUS. Every status notification reuses one shared
 * builder, while the new job notification gets its own builder on a separate channel.
 */
package com.torrevo.driver.model.repository

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.torrevo.driver.R
import com.torrevo.driver.model.NetworkEvent
import com.torrevo.driver.model.Notifications
import com.torrevo.driver.model.repository.ConnectionStateEvaluator.ConnectionState
import com.torrevo.driver.view.entry.LoginActivity
import com.torrevo.driver.view.main.MainActivity
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Manages a partial state of the driver via notifications
 * Controls
 * - new job notification
 * - connection status notification
 **/
class DriverNotificationManager @SuppressLint("CheckResult") constructor(
    private val context: Context, private val stateModel: StateTransitionModel,
    private val networkRepository: NetworkMonitor, sessionRepository: SessionRepository) {

    /**
     * Every buildStatusNotification call reuses and mutates this builder, so each new status
     * notification overwrites the previous fields on the same instance.
     */
    private val builder: NotificationCompat.Builder by lazy {
        NotificationCompat.Builder(context, Notifications.CHANNEL_STATUS)
    }
    private val notificationManager: NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    /**
     * The first read also posts the offline status notification, because buildStatusNotification
     * notifies as a side effect. Later reads return that first instance, whatever the status has
     * become since.
     */
    val ongoingNotification: Notification by lazy {
        buildStatusNotification(false)
    }

    /**
     * Starting at OFFLINE means an initial OFFLINE evaluation posts nothing, because
     * setConnectionStatus skips unchanged values.
     */
    private var connectionStatus = ConnectionState.OFFLINE
    /**
     * Picks where the status notification opens: MainActivity when true, the login intent when
     * false.
     */
    internal var connected = false

    init {
        sessionRepository.loginEvents.observeOn(AndroidSchedulers.mainThread()).subscribe(LoginStateConsumer(this))
        stateModel.stateEvents.observeOn(AndroidSchedulers.mainThread()).subscribe(StateNotificationConsumer(this))
        networkRepository.getEvents().observeOn(AndroidSchedulers.mainThread()).subscribe(NetworkNotificationConsumer(this))
        connected = sessionRepository.isLoggedIn()
        refreshNotification()
    }

    private fun buildNewJobNotification(): Notification {
        val intent = Intent("torrevo.intent.action.NEW_JOB_NOTIFICATION_OPEN")
        val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0)
        val builder = NotificationCompat.Builder(context, Notifications.CHANNEL_JOB)
        builder.apply {
            setAutoCancel(true)
            setContentIntent(pendingIntent)
            setContentTitle(context.getString(R.string.incoming_job_notification_title))
            setContentText(context.getString(R.string.incoming_job_notification_text))
            setSmallIcon(R.drawable.ic_directions_car_white_24dp)
        }
        return builder.build()
    }

    /**
     * Re-evaluates from live network and socket flags and posts only when the result differs from
     * connectionStatus.
     */
    internal fun refreshNotification() {
        val event = NetworkEvent(networkRepository.isNetworkConnected(), networkRepository.isSocketConnected())
        val status = ConnectionStateEvaluator.evaluate(event, stateModel.currentState)
        setConnectionStatus(status)
    }

    fun showNewJobNotification() {
        // Its own id, apart from the status (1), location (2) and date (3) notifications.
        notificationManager.notify(4, buildNewJobNotification())
    }

    fun updateStatusNotification() {
        val event = NetworkEvent(networkRepository.isNetworkConnected(), networkRepository.isSocketConnected())
        // Unlike setConnectionStatus, this rebuilds and reposts even when the status has not
        // changed, and it clears the new job notification.
        notificationManager.cancel(4)
        connectionStatus = ConnectionStateEvaluator.evaluate(event, stateModel.currentState)
        buildStatusNotification(connectionStatus == ConnectionState.ONLINE)
    }

    internal fun buildStatusNotification(isOnline: Boolean): Notification {
        // The intent is fixed when the notification is built, so a change of connected shows only
        // after the next rebuild.
        val intent = if (connected) Intent(context, MainActivity::class.java) else LoginActivity.createIntent(context)
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, 0)
        builder.apply {
            setAutoCancel(true)
            setContentIntent(pendingIntent)
            setContentTitle(context.getString(R.string.app_name))

            // Only the online flag picks the text and icon, so any state other than ONLINE shows
            // the offline variant.
            val (textId, iconId) = if (isOnline) {
                R.string.status_notification_online_text to R.drawable.ic_directions_car_white_24dp
            } else {
                R.string.status_notification_offline_text to R.drawable.ic_cloud_off_white_24dp
            }
            setContentText(context.getString(textId))
            setSmallIcon(iconId)
        }

        val notification = builder.build()
        // Posting under a fixed id replaces the previous status notification instead of adding
        // another.
        notificationManager.notify(Notifications.ID_STATUS, notification)
        return notification
    }

    private fun setConnectionStatus(status: ConnectionState) {
        if (connectionStatus == status) {
            return
        }
        connectionStatus = status
        // For example, going from OFFLINE to ONLINE posts the online text with the car icon, while
        // a second ONLINE returns early above.
        buildStatusNotification(status == ConnectionState.ONLINE)
    }
}
