package com.torrevo.driver.model.repository

import com.torrevo.driver.model.NetworkEvent
import com.torrevo.driver.model.state.LocalState

object ConnectionStateEvaluator {

    // States in which the connection counts as offline even when network and socket are up.
    private val offlineStates = listOf(
        LocalState.START,
        LocalState.SYNC_STATUS,
        LocalState.SYNC_ERROR,
        LocalState.OFFLINE
    )

    /**
     * This returns ONLINE only when the network and socket are both connected and the state is not
     * in the list above. For example, OFFLINE with both links up still gives OFFLINE.
     */
    fun evaluate(networkEvent: NetworkEvent, state: LocalState): ConnectionState {
        return if (
            networkEvent.networkConnected &&
            networkEvent.socketConnected &&
            !offlineStates.contains(state)
        ) ConnectionState.ONLINE else ConnectionState.OFFLINE
    }

    enum class ConnectionState {
        OFFLINE, ONLINE
    }
}
