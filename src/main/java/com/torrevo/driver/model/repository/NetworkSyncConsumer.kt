package com.torrevo.driver.model.repository

import com.torrevo.driver.model.NetworkEvent
import io.reactivex.functions.Consumer

class NetworkSyncConsumer(private val appStateRepository: DriverNotificationManager) :
    Consumer<NetworkEvent> {

    /**
     * Every network event refreshes the notification, whatever its values are.
     */
    override fun accept(networkEvent: NetworkEvent) {
        appStateRepository.refreshNotification()
    }
}
