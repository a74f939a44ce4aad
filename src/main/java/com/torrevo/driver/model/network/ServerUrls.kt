/*
 * Substrings that ServerUrlInterceptor matches case-insensitively against request URLs to decide
 * whose host gets rewritten.
 */
package com.torrevo.driver.model.network

import com.torrevo.driver.ServerConfigs

object ServerUrls {
    val serverUrls = listOf("stand", ServerConfigs.prodConfig.serverUrl, ServerConfigs.preprodConfig.serverUrl)
}
