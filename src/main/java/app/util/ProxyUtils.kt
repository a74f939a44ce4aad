package app.util

import app.data.proxy.ProxyConfig
import h.B
import java.net.Authenticator
import java.net.InetSocketAddress
import java.net.Proxy

fun B.a_2.setupProxy(proxyConfig: ProxyConfig?): B.a_2 {
    return if (proxyConfig != null) {
        // The SOCKS credentials go through the process-wide default Authenticator, so this affects
        // every connection, not just this builder.
        setDefaultAuthenticator(proxyConfig.username, proxyConfig.password)
        // Unresolved address so the host name is resolved on the proxy side rather than locally.
        this.a(
            Proxy(
                Proxy.Type.SOCKS,
                InetSocketAddress.createUnresolved(proxyConfig.host, proxyConfig.port)
            )
        )
        this
   } else {
        // Explicitly clears the proxy so a builder reused after a proxied setup goes direct.
        this.a(Proxy.NO_PROXY)
        this
    }
}

fun setDefaultAuthenticator(username: String, password: String) {
    Authenticator.setDefault(ProxyAuthenticator(username, password))
}
