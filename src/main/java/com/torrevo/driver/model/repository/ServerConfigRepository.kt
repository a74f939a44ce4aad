/*
 * Reads and writes the active server configuration held in Preferences, and can migrate a legacy
 * stored URL. migrateLegacyServerUrl checks the build type, the configuration name and the URL. If
 * all match, it replaces the stored configuration with the result of
 * ServerConfigs.matchConfiguration and returns true. getServerConfigurations hands out a copy of
 * the list, so callers cannot change the internal one.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.ServerConfigs
import com.torrevo.driver.model.ServerConfiguration
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.util.isStagingBuild

class ServerConfigRepository(private val preferences: Preferences) {

    private val serverConfigurations = mutableListOf<ServerConfiguration>()

    fun getServerConfiguration() = preferences.serverConfiguration
    fun getServerConfigurations(): List<ServerConfiguration> = ArrayList(serverConfigurations)

    fun migrateLegacyServerUrl(): Boolean {
        // Staging builds are never migrated. Only the app's own configurations count as legacy,
        // when their stored URL is not on the current hosts.
        val configuration = getServerConfiguration()
        // Example: a non-staging build with the prod configuration whose URL lacks
        // "backend.example" is migrated and returns true. The same configuration on a staging
        // build returns false and is left unchanged.
        val legacyServerUrl = !isStagingBuild() &&
                configuration.name in listOf(ServerConfigs.prodConfig.name, ServerConfigs.preprodConfig.name, "preprod2") &&
                !configuration.serverUrl.contains("backend.example")
        if (legacyServerUrl) {
            setServerConfiguration(
                    ServerConfigs.matchConfiguration(getServerConfiguration()))
        }

        return legacyServerUrl
    }

    fun setServerConfiguration(serverConfiguration: ServerConfiguration) {
        preferences.serverConfiguration = serverConfiguration
    }
}
