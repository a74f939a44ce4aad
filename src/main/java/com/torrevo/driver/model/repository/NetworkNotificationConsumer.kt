/*
 * Refreshes the driver notification on every network event; the contents of the event are not
 * used.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.NetworkEvent
import io.reactivex.functions.Consumer

class NetworkNotificationConsumer(private val notificationManager: DriverNotificationManager) :
    Consumer<NetworkEvent> {

    override fun accept(networkEvent: NetworkEvent) {
        notificationManager.refreshNotification()
    }
}
