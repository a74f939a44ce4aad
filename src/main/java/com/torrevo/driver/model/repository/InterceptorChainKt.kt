package com.torrevo.driver.model.repository

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

// A NullPointerException from the chain is rethrown as IOException so it is handled as a network error
fun Interceptor.Chain.proceedWithCheck(requestOverride: Request? = null): Response {
  try {
    // A null override means the chain's own request is sent.
    return this.proceed(requestOverride ?: this.request())
  } catch (e: NullPointerException) {
    throw IOException(e)
  }
}
