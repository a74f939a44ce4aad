/*
 * Converts a successful driver config response to a DriverConfig and has the repository save and
 * publish it.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.internal.api.response.ApiDriverConfig
import io.reactivex.functions.Consumer

class DriverConfigSubscriber(private val driverRepository: DriverRepository) : Consumer<ApiDriverConfig> {
  override fun accept(response: ApiDriverConfig) {
    driverRepository.saveDriverConfig(response.toDriverConfig())
  }
}
