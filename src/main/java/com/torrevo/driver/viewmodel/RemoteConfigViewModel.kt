/*
 * Fetches and activates remote config, then publishes whether a forced update is required through
 * updateRequired. fetchAndActivate takes a callback; inside it the flag is read from the
 * repository, logged with the config version, wrapped in a Resource and set on the live data.
 */
package com.torrevo.driver.viewmodel

import androidx.lifecycle.ViewModel
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.repository.ForceUpdateConfig
import app.data.resource.Resource
import app.data.resource.ResourceLiveData
import app.util.fetchAndActivate

class RemoteConfigViewModel(
    private val remoteConfigRepository: ForceUpdateConfig,
    private val logger: DriverLogger
) : ViewModel() {

    val updateRequired: ResourceLiveData<Boolean> = ResourceLiveData()

    fun fetchRemoteConfig() {
        remoteConfigRepository.getRemoteConfig()
            .fetchAndActivate {
                logger.logError("Remote config fetched successfully")
                val updateRequired = remoteConfigRepository.isForceUpdate
                logger.logError("RemoteConfig: currentVersion=1 configVersion=${remoteConfigRepository.getCurrentVersion()}")
                logger.logError("RemoteConfig: updateRequired=$updateRequired")
                // The local updateRequired shadows the property, so this.updateRequired is needed
                // to reach the live data.
                updateRequired.let { Resource(it) } // convert data to a Resource
                    .let(this.updateRequired::setValue) // set liveData to result of fetch
            }
    }
}
