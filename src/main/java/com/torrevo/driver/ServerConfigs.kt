/*
 * Holds fixed server configurations for the prod, preprod and preprod2 environments and maps an
 * active configuration back to prod or preprod by its server URL.
 */
package com.torrevo.driver

import com.torrevo.driver.model.ServerConfiguration
import java.util.Locale

object ServerConfigs {

	private val locale = Locale.US

	val prodConfig = ServerConfiguration(
		name = "prod",

		serverUrl = "https://api.backend.example/v1/",

		webSocketUrl = "https://api.backend.example",

		webSocketPath = "/v1/connect/"
	)

	val preprodConfig = ServerConfiguration(
		name = "preprod",

		serverUrl = "https://preprod-api.backend.example/v1/",

		webSocketUrl = "https://preprod-api.backend.example",

		webSocketPath = "/v1/connect/"
	)

	private val preprod2Config = ServerConfiguration(
		name = "preprod2",

		serverUrl = "https://preprod-api.staging.example/v1/",

		webSocketUrl = "https://preprod-api.staging.example",

		webSocketPath = "/v1/connect/"
	)

	fun matchConfiguration(activeConfiguration: ServerConfiguration): ServerConfiguration {
		return when {
			activeConfiguration.serverUrl.contains("preprod-api") -> preprodConfig
			activeConfiguration.serverUrl.contains("api") -> prodConfig
			else -> throw IllegalArgumentException("Unknown active config: $activeConfiguration")
		}
	}
}
