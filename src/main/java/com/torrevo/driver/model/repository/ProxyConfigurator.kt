/*
 * Builds an OkHttp client that uses the first stored proxy and routes requests through
 * ProxyInterceptor.
 */
package com.torrevo.driver.model.repository

import android.os.Build
import app.data.proxy.ProxyConfig
import app.util.applyProxy
import com.torrevo.driver.model.logging.DriverLogger
import com.google.gson.Gson
import okhttp3.OkHttpClient

class ProxyConfigurator(private val applicationPreferences: ApplicationPreferences,
                        private val logger: DriverLogger) {

  var isProxyEnabled = false

  // Proxies are only applied from Android N on
  fun getSelectedProxy(): ProxyConfig? =
    applicationPreferences.getProxies().proxies?.firstOrNull()?.takeIf {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
    }

  /**
   * Each call makes a new client. It logs the selected proxy as JSON before applying it.
   */
  fun buildClient(): OkHttpClient = with(getSelectedProxy()) {
    val client = OkHttpClient.Builder()
    logger.logError("Applied proxy SOCKET ${Gson().toJson(this)}")
    client.applyProxy(this)
    client.addInterceptor(ProxyInterceptor())
    client.build()
  }
}
