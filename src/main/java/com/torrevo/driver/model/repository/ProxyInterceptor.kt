/*
 * Forwards each request unchanged, turning a chain NullPointerException into an IOException.
 */
package com.torrevo.driver.model.repository

import okhttp3.Interceptor

class ProxyInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain) = chain.proceedWithCheck()
}
