package com.torrevo.driver.model.internal.data

import com.google.gson.annotations.SerializedName
import com.torrevo.driver.model.ServerConfiguration

/**
 * The server configuration as stored under "server-configuration".
 */
internal class GsonServerConfiguration(
    @SerializedName("name") private val name: String?,
    @SerializedName("serverUrl") private val serverUrl: String?,
    @SerializedName("webSocketUrl") private val webSocketUrl: String?,
    @SerializedName("webSocketPath") private val webSocketPath: String?
) {
    constructor(configuration: ServerConfiguration) : this(
        configuration.name, configuration.serverUrl, configuration.webSocketUrl, configuration.webSocketPath
    )

    /**
     * Null when the stored JSON lacks a URL, so the caller falls back to the build's default.
     */
    fun toServerConfiguration(): ServerConfiguration? {
        // If any one of the three URL fields is null, the whole configuration is dropped.
        if (serverUrl == null || webSocketUrl == null || webSocketPath == null) {
            return null
        }
        // Only the three URL fields are required; a null name is replaced instead of rejected.
        return ServerConfiguration(name ?: "", serverUrl, webSocketUrl, webSocketPath)
    }
}
