/*
 * Routes a failed driver fetch to the repository's driver error handler.
 */
package com.torrevo.driver.model.repository

import io.reactivex.functions.Consumer

class DriverErrorHandler(private val driverRepository: DriverRepository) : Consumer<Throwable> {
  override fun accept(throwable: Throwable) = driverRepository.handleDriverError(throwable)
}
