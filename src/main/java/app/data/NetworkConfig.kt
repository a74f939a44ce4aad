package app.data

import app.data.proxy.ProxyConfig
import com.google.gson.annotations.SerializedName

/**
 * Proxies and config entries, stored as JSON in the preferences.
 */
data class NetworkConfig(
    @SerializedName("proxies")
    val proxies: List<ProxyConfig>?,
    @SerializedName("entries")
    val entries: List<ConfigEntry>?
)
