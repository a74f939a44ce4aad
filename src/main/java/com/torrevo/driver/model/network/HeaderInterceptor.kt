/*
 * OkHttp interceptor that adds client headers and the stored access token to every outgoing
 * request. It passes the request on, reports each 401 response to subscribers of
 * unauthorizedEvents, and returns the response unchanged. The headers are rebuilt on each request,
 * so a change in language or token applies from the next call onward.
 */
package com.torrevo.driver.model.network

import android.content.Context
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.model.repository.ApplicationPreferences
import com.torrevo.driver.model.repository.proceedWithCheck
import com.torrevo.driver.model.useragent.UserAgent
import com.torrevo.driver.util.getAndroidId
import io.reactivex.subjects.PublishSubject
import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

class HeaderInterceptor internal constructor(
    private val context: Context,
    private val preferences: Preferences,
    private val applicationPreferences: ApplicationPreferences,
    private val userAgentProvider: UserAgent
) : Interceptor {

    /**
     * A PublishSubject delivers only to current subscribers, so a 401 that arrives before anyone
     * subscribes is lost; emissions happen on the thread running the HTTP call.
     */
    private val unauthorizedSubject: PublishSubject<Int> = PublishSubject.create()

    val unauthorizedEvents: PublishSubject<Int>
        get() = unauthorizedSubject

    override fun intercept(chain: Interceptor.Chain): Response {

        val builder = chain.request().newBuilder()
        // A fresh ID is made on each intercept, so repeated passes through this interceptor get
        // different IDs.
        val requestId: String = UUID.randomUUID().toString()
        builder
            .header("User-Agent", userAgentProvider.userAgent)
            .header("Accept-Language", applicationPreferences.getLanguage().languageCode)
            .header("X-Device-ID", getAndroidId(context))
            .header("X-Request-ID", requestId)
        val token = authToken
        if (token != null) {
            // header() replaces any existing value, so a token set by the caller, as logout does,
            // is overwritten whenever a stored token exists.
            builder.header("X-Authorization", token)
        }
        val request = builder.build()
        val raw = chain.proceedWithCheck(request)
        // notify observers about unauthorized responses
        if (raw.code == 401) {
            unauthorizedSubject.onNext(raw.code)
        }
        return raw
    }

    /**
     * A null, empty or whitespace-only stored token yields null, and then no X-Authorization
     * header is added.
     */
    private val authToken: String?
        get() = preferences.serverAccessToken
            ?.takeIf { it.isNotBlank() }
}
