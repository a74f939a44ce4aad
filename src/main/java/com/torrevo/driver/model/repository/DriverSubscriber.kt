/*
 * Converts a successful driver response to a Driver and passes it to the repository's handler.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.internal.api.response.ApiDriver
import io.reactivex.functions.Consumer

class DriverSubscriber(private val driverRepository: DriverRepository) : Consumer<ApiDriver> {
  override fun accept(response: ApiDriver) {
    driverRepository.handleDriver(response.toDriver())
  }
}
