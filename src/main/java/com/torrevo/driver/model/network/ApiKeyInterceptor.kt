package com.torrevo.driver.model.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the given API key to every request passing through this interceptor.
 */
class ApiKeyInterceptor(private val apiKey: String): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val originalHttpUrl = original.url
        // Put the API key into the "key" query parameter of the request URL.
        val urlBuilder = originalHttpUrl.newBuilder()
        // The request is rebuilt with the new URL; the rest of the original request is unchanged.
        urlBuilder.addQueryParameter("key", apiKey)
        val url = urlBuilder.build()
        val requestBuilder = original.newBuilder()
        requestBuilder.url(url)
        return chain.proceed(requestBuilder.build())
    }

    companion object

}
