package com.torrevo.driver.model.repository

import com.torrevo.driver.model.internal.api.response.ApiDriverConfig
import io.reactivex.functions.Consumer

class DriverConfigSubscriber<T>(private val driverRepository: DriverRepository) : Consumer<T> {
  override fun accept(response: T) {
    (response as ApiDriverConfig).let {
      driverRepository.saveDriverConfig(it.toDriverConfig())
    }
  }
}
