package com.torrevo.driver.view.main

import androidx.lifecycle.Observer
import com.torrevo.driver.model.NetworkEvent

/**
 * Keeps the toolbar connectivity icon in step: connected means network and server socket both up.
 */
class NetworkStateObserver(private val activity: BaseMainActivity) : Observer<NetworkEvent> {
    override fun onChanged(value: NetworkEvent) {
        // The network being up with the socket still down shows as disconnected.
        activity.updateConnectivityIcon(value.networkConnected && value.socketConnected)
    }
}
