/*
 * Rewrites the host of matching requests before they continue down the chain; requests that do not
 * match pass through unchanged.
 */
package com.torrevo.driver.model.network

import com.torrevo.driver.model.repository.ServerConfigRepository
import com.torrevo.driver.model.repository.proceedWithCheck
import java.io.IOException
import java.net.URL
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Replaces the host with the configured server host if the request URL contains one of the known server URLs.
 */
class ServerUrlInterceptor internal constructor(private val serverRepository: ServerConfigRepository) : Interceptor {
    /**
     * MalformedURLException, thrown when the configured server URL cannot be parsed, is an
     * IOException, so it propagates through this declaration.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // migrate
        serverRepository.migrateLegacyServerUrl()
        // A plain substring test on the whole URL text, so an entry found anywhere in the host,
        // path or query counts as a match.
        val caseInsensitiveContains = ServerUrls.serverUrls.any { request.url.toString().contains(it, ignoreCase = true) }
        if (caseInsensitiveContains) {
            val serverUrl = URL(serverRepository.getServerConfiguration().serverUrl)
            // Only the host is swapped; the scheme, port, path and query of the original request
            // stay, so a configured URL with a different port still keeps the request's own port.
            val modifiedRequestUrl = request.url.newBuilder().host(serverUrl.host).build()
            request = request.newBuilder().url(modifiedRequestUrl).build()
        }
        return chain.proceedWithCheck(request)
    }
}
