package app.data.proxy

import com.google.gson.annotations.SerializedName

/**
 * A SOCKS proxy with its credentials.
 */
data class ProxyConfig(
    @SerializedName("host")
    val host: String,
    @SerializedName("port")
    val port: Int,
    @SerializedName("username")
    val username: String,
    @SerializedName("password")
    val password: String
) {
    /**
     * Joined with a colon, so host "h" and port 1080 give "h:1080". An IPv6 host gets no brackets.
     */
    val address: String
        get() = "$host:$port"
}
