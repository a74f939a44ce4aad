/*
 * Routes a failed driver config fetch to the repository's config error handler.
 */
package com.torrevo.driver.model.repository

import io.reactivex.functions.Consumer

class DriverConfigErrorHandler(private val driverRepository: DriverRepository) : Consumer<Throwable> {
  override fun accept(throwable: Throwable) {
    driverRepository.handleDriverConfigError(throwable)
  }
}
