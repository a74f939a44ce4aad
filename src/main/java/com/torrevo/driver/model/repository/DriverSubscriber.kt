package com.torrevo.driver.model.repository

import com.torrevo.driver.model.internal.api.response.ApiDriver
import io.reactivex.functions.Consumer

class DriverSubscriber<T>(private val driverRepository: DriverRepository) : Consumer<T> {
  override fun accept(response: T) {
    (response as ApiDriver).let {
      driverRepository.handleDriver(it.toDriver())
    }
  }
}
