package com.torrevo.driver.model.repository

import android.content.Context
import android.net.ConnectivityManager

/**
 * Looks up the connectivity service of the monitor's context when the lazy value is first read.
 */
internal class ConnectivityManagerInitializer(private val monitor: NetworkMonitor) : () -> ConnectivityManager {
    /**
     * The non-null cast throws if the service lookup returns null.
     */
    override fun invoke(): ConnectivityManager =
        monitor.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
