/*
 * Starts a fresh sync whenever a network event shows both network and socket up, clearing the
 * in-progress flag first. Events with either one down are ignored.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.NetworkEvent
import io.reactivex.functions.Consumer

class OnlineSyncConsumer(private val syncRepository: SyncRepository) : Consumer<NetworkEvent> {

    override fun accept(networkEvent: NetworkEvent) {
        if (networkEvent.networkConnected && networkEvent.socketConnected) {
            syncRepository.logger.logError("Sync after getting online")
            syncRepository.setSyncInProgress(false)
            syncRepository.startSync()
        }
    }
}
