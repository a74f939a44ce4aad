/*
 * Bundles a named server's HTTP URL with its WebSocket URL and path.
 */
package com.torrevo.driver.model

data class ServerConfiguration(val name: String, val serverUrl: String, val webSocketUrl: String, val webSocketPath: String)
