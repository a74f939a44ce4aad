/*
 * Fetches the driver and the driver config on the io scheduler and hands results to the main
 * thread. There the Consumer classes call back into the handlers here. Successes are logged,
 * stored in preferences and emitted as Resource values. Failures are emitted as Resource errors
 * through onNext, so both PublishSubjects stay open for later fetches. Subscribers see only events
 * emitted after they subscribe.
 */
package com.torrevo.driver.model.repository

import android.annotation.SuppressLint
import app.data.resource.Resource
import com.torrevo.driver.model.Driver
import com.torrevo.driver.model.DriverConfig
import com.torrevo.driver.model.exception.DriverConfigException
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.network.DriverApiDelegate
import com.torrevo.driver.model.network.toJson
import com.torrevo.driver.util.toDriverConfigException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * Driver repo here to save the driver's config details in the preferences
 *
 * [driverConfig] holds the last driver config received
 */
class DriverRepository(
  private val apiService: DriverApiDelegate,
  private val preferences: Preferences,
  private val logger: DriverLogger
) {
  private var driverConfig: DriverConfig? = null
  private val driverConfigSubject: Subject<Resource<DriverConfig>> = PublishSubject.create()
  private val driverSubject: Subject<Resource<Driver>> = PublishSubject.create()

  fun getDriverConfig() = preferences.driverConfig

  fun getDriverConfigSubject() = driverConfigSubject
  fun getDriverSubject() = driverSubject

  /**
   * The returned Disposable is dropped, so a started fetch cannot be cancelled.
   */
  @SuppressLint("CheckResult")
  fun fetchDriverConfig() {
    apiService.getDriverConfig().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(DriverConfigSubscriber(this), DriverConfigErrorHandler(this))
  }

  fun fetchDriver() {
    apiService.getDriver().subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(DriverSubscriber(this), DriverErrorHandler(this))
  }

  /**
   * Persists before emitting, so a subscriber reacting to the event can already read the config
   * through getDriverConfig.
   */
  fun saveDriverConfig(driverConfig: DriverConfig) {
    this.driverConfig = driverConfig
    preferences.driverConfig = driverConfig
    logger.logErrorDetails("API_GET_DRIVER_CONFIG", "SUCCESS", driverConfig.toJson())
    driverConfigSubject.onNext(Resource(driverConfig))
  }

  /**
   * The driver updates preferences before the event goes out.
   */
  internal fun handleDriver(driver: Driver) {
    logger.logErrorDetails("API_GET_DRIVER", "SUCCESS", driver.toJson())
    driver.updateDriver(preferences, logger)
    driverSubject.onNext(Resource(driver))
  }

  internal fun handleDriverError(throwable: Throwable?) {
    logger.logDebugDetails("API_GET_DRIVER", "ERROR", throwable?.toString() ?: "Driver is null")
    driverSubject.onNext(Resource(throwable))
  }

  internal fun handleDriverConfigError(throwable: Throwable?) {
    // A null throwable becomes a DriverConfigException wrapping an IllegalArgumentException, and
    // the log line then reads null.
    val error = throwable?.toDriverConfigException() ?: DriverConfigException(IllegalArgumentException("Driver config is null"))
    logger.logDebugDetails("API_GET_DRIVER_CONFIG", "ERROR", throwable.toString())
    driverConfigSubject.onNext(Resource(error))
  }
}
