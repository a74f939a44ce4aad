/*
 * Tracks whether the device has a network and whether the socket is connected, and publishes both
 * as a NetworkEvent. A BehaviorSubject keeps the latest event for new subscribers. Events are
 * pushed when setSocketConnected changes the socket flag and when a connectivity broadcast
 * arrives. Network state is read from a lazily created ConnectivityManager on each call.
 */
package com.torrevo.driver.model.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.torrevo.driver.model.NetworkEvent
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * Maintains app network status. (online / offline)
 */
class NetworkMonitor(internal val context: Context) {

    /**
     * Changed only through setSocketConnected, which also republishes. It starts false, so
     * isOnline is false until the socket reports in.
     */
    private var socketConnected: Boolean = false

    private val networkEvents: Subject<NetworkEvent> = BehaviorSubject.create<NetworkEvent>()

    private val connectivityManagerLazy = lazy(ConnectivityManagerInitializer(this))

    init {
        val intent = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(ConnectivityReceiver(this), intent)
    }

    fun getEvents(): Subject<NetworkEvent> {
        return networkEvents
    }

    fun isSocketConnected(): Boolean {
        return socketConnected
    }

    private val connectivityManager: ConnectivityManager
        get() = connectivityManagerLazy.value

    fun isNetworkConnected(): Boolean {
        val networkInfo: NetworkInfo? = connectivityManager.getActiveNetworkInfo()
        // A missing active network counts as disconnected.
        return networkInfo?.isConnected ?: false
    }

    fun isOnline(): Boolean {
        return isNetworkConnected() && socketConnected
    }

    fun setSocketConnected(connected: Boolean) {
        this.socketConnected = connected
        publishEvent()
    }

    fun publishEvent() {
        // The network flag is read at publish time rather than cached, so each event pairs the
        // current network state with the stored socket flag.
        networkEvents.onNext(NetworkEvent(isNetworkConnected(), this.socketConnected))
    }

    /**
     * Republishes the network state whenever connectivity changes.
     */
    class ConnectivityReceiver(private val networkRepository: NetworkMonitor) :
        BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                networkRepository.publishEvent()
            }
        }
    }
}
