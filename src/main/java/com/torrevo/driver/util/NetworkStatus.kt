/*
 * Builds a short text description of the current network. describeNetwork first classifies the
 * active connection. It then asks the Wi-Fi manager for a signal bucket or the telephony manager
 * for a generation label. The object holds no state, and each call queries the system services
 * again.
 */
package com.torrevo.driver.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager

object NetworkStatus {

    enum class ConnectionType { WIFI, MOBILE, OFFLINE }

    /**
     * Groups the radio network type into a generation label. Any type not listed, such as
     * NETWORK_TYPE_NR, gives "n/a".
     */
    private fun getMobileNetworkGeneration(context: Context): String {
        val subType = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkType
        return when (subType) {
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_IDEN -> "2g"

            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_HSUPA -> "3g"

            TelephonyManager.NETWORK_TYPE_LTE -> "4g"

            else -> "n/a"
        }
    }

    /**
     * On API 23 and later, the active network's capabilities decide the result, and no active
     * network means null capabilities and OFFLINE. Wi-Fi is tested before cellular, so a network
     * with both transports reports WIFI. Any other transport, such as Ethernet, also reports
     * OFFLINE.
     */
    private fun getConnectionType(context: Context): ConnectionType {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // The older branch relies on the deprecated NetworkInfo type, hence the suppression.
        @Suppress("DEPRECATION")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            when {
                capabilities == null -> ConnectionType.OFFLINE
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.MOBILE
                else -> ConnectionType.OFFLINE
            }
        } else {
            // A null NetworkInfo, meaning no active network, falls through to OFFLINE.
            when (connectivityManager.activeNetworkInfo?.type) {
                ConnectivityManager.TYPE_WIFI -> ConnectionType.WIFI
                ConnectivityManager.TYPE_MOBILE -> ConnectionType.MOBILE
                else -> ConnectionType.OFFLINE
            }
        }
    }

    private fun getWifiSignalStrength(context: Context): String {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = wifiManager.connectionInfo
        // Splits the RSSI into five levels, 0 to 4, and each level is named below.
        val level = WifiManager.calculateSignalLevel(info.rssi, 5)
        return when (level) {
            0 -> "bad"
            1 -> "poor"
            2 -> "good"
            3 -> "strong"
            4 -> "excellent"
            else -> "n/a"
        }
    }

    /**
     * For example, the result can be "WiFi [good]", "Mobile [4g]" or "Offline".
     */
    fun describeNetwork(context: Context): String {
        val connectionType = getConnectionType(context)
        return when (connectionType) {
            ConnectionType.WIFI -> "WiFi [${getWifiSignalStrength(context)}]"
            ConnectionType.MOBILE -> "Mobile [${getMobileNetworkGeneration(context)}]"
            ConnectionType.OFFLINE -> "Offline"
        }
    }

}
