/*
 * Points an OkHttp builder at a SOCKS proxy, or explicitly at none, and installs proxy credentials
 * for the whole process.
 */
package app.util

import app.data.proxy.ProxyConfig
import okhttp3.OkHttpClient
import java.net.Authenticator
import java.net.InetSocketAddress
import java.net.Proxy

fun OkHttpClient.Builder.applyProxy(proxyConfig: ProxyConfig?): OkHttpClient.Builder {
    return if (proxyConfig != null) {
        // Authenticator.setDefault is JVM-wide, so these credentials replace any earlier default
        // for all connections, not just this client.
        setDefaultAuthenticator(proxyConfig.username, proxyConfig.password)
        this.proxy(
            Proxy(
                Proxy.Type.SOCKS,
                InetSocketAddress.createUnresolved(proxyConfig.host, proxyConfig.port)
            )
        )
        this
   } else {
        // NO_PROXY bypasses any system proxy; an earlier default authenticator stays installed.
        this.proxy(Proxy.NO_PROXY)
        this
    }
}

fun setDefaultAuthenticator(username: String, password: String) {
    Authenticator.setDefault(ProxyAuthenticator(username, password))
}
