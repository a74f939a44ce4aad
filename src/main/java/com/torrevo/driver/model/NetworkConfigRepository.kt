/*
 * Refreshes the stored network config by downloading each saved entry's URL, decrypting the body
 * and parsing it as JSON. Proxies and entries from every download are merged into one
 * NetworkConfig and saved to preferences. An exception in any download aborts the whole loop, so
 * results from earlier downloads are dropped and nothing is saved. Either way the caller gets
 * whatever preferences hold afterwards.
 */
package com.torrevo.driver.model

import com.torrevo.driver.model.internal.api.handleSuccess
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.network.DriverApiDelegate
import com.torrevo.driver.model.repository.ApplicationPreferences
import com.torrevo.driver.model.repository.CipherRepository
import app.data.ConfigEntry
import app.data.NetworkConfig
import app.data.proxy.ProxyConfig
import app.util.fromJson
import retrofit2.awaitResponse

/**
 * Downloads configuration data from the network.
 */
class NetworkConfigRepository(private val apiService: DriverApiDelegate, private val applicationPreferences: ApplicationPreferences, private val cipherRepository: CipherRepository, private val logger: DriverLogger) {

    suspend fun fetchNetworkConfig(): NetworkConfig {
        try {
            val savedConfig = applicationPreferences.getProxies()
            val proxies = mutableListOf<ProxyConfig>()
            val entries = mutableListOf<ConfigEntry>()
            // for every proxy source, attempt to download the new list of available proxy configs
            savedConfig.entries?.forEach { keyFile ->
                val body = apiService.downloadFile(keyFile.url).awaitResponse().handleSuccess().string()
                // the response body is encrypted
                val decryptedString = cipherRepository.decrypt(body)

                // A download whose config has null proxies or entries adds nothing to that list
                // below.
                val configs = decryptedString.fromJson<NetworkConfig>()

                logger.logError("First proxy from network config: ${configs.proxies?.firstOrNull()?.address}")
                configs.proxies?.let { proxies.addAll(it) }
                configs.entries?.let { entries.addAll(it) }
            }
            // list of config entries, falling back to the saved ones
            val newList = if (entries.isNotEmpty()) entries else savedConfig.entries
            // Only entries fall back. If the saved entries are [A, B] and no download returns
            // entries, newList is [A, B], but the proxies are still just the downloaded ones, even
            // if none were downloaded.
            val networkConfig = NetworkConfig(proxies, newList)
            applicationPreferences.setProxies(networkConfig)
        } catch (e: Exception) {
            logger.logDebug("Error fetch network config ${e.localizedMessage}")
        }
        // Reading back from preferences gives success and failure one return path.
        return applicationPreferences.getProxies()
    }
}
