/*
 * Passes server configuration calls straight to ServerConfigRepository: the active configuration
 * is set and read there, and the list of configurations is returned as the repository gives it.
 */
package com.torrevo.driver.viewmodel

import androidx.lifecycle.ViewModel
import com.torrevo.driver.model.ServerConfiguration
import com.torrevo.driver.model.repository.ServerConfigRepository

class ServerConfigViewModel(private val serverRepository: ServerConfigRepository) : ViewModel() {

    fun setServerConfiguration(configuration: ServerConfiguration) {
        serverRepository.setServerConfiguration(configuration)
    }

    fun getServerConfiguration(): ServerConfiguration {
        return serverRepository.getServerConfiguration()
    }

    fun getServerConfigurations(): List<ServerConfiguration> {
        return serverRepository.getServerConfigurations()
    }
}
