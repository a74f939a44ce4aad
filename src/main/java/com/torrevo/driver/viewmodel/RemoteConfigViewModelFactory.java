package com.torrevo.driver.viewmodel;

import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.repository.ForceUpdateConfig;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates RemoteConfigViewModel from its providers on every get(); the argument order must match the view
 * model's parameter order exactly.
 */
public final class RemoteConfigViewModelFactory implements Factory<RemoteConfigViewModel> {
  private final Provider<ForceUpdateConfig> forceUpdateConfigProvider;

  private final Provider<DriverLogger> loggerProvider;

  public RemoteConfigViewModelFactory(
      Provider<ForceUpdateConfig> forceUpdateConfigProvider,
      Provider<DriverLogger> loggerProvider) {
    this.forceUpdateConfigProvider = forceUpdateConfigProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * No instance is kept between calls. Each get() gives a fresh view model with whatever config
   * and logger the providers return.
   */
  @Override
  public RemoteConfigViewModel get() {
    return new RemoteConfigViewModel(
            forceUpdateConfigProvider.get(),
            loggerProvider.get());
  }

  /**
   * Equal to the constructor. It exists so callers can wire the factory without new.
   */
  public static RemoteConfigViewModelFactory create(
      Provider<ForceUpdateConfig> forceUpdateConfigProvider,
      Provider<DriverLogger> loggerProvider) {
    return new RemoteConfigViewModelFactory(
        forceUpdateConfigProvider,
        loggerProvider);
  }
}
