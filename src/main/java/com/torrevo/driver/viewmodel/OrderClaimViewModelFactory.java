package com.torrevo.driver.viewmodel;

import com.torrevo.driver.model.internal.data.Preferences;
import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.repository.OrderClaimRepository;
import com.torrevo.driver.model.repository.location.LocationRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates OrderClaimViewModel from its providers on every get(); the argument order must match the view
 * model's parameter order exactly.
 */
public final class OrderClaimViewModelFactory implements Factory<OrderClaimViewModel> {
  /**
   * The providers are read only in get(). Building the factory therefore needs none of the
   * dependencies to be ready.
   */
  private final Provider<OrderClaimRepository> orderClaimRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<DriverLogger> loggerProvider;

  public OrderClaimViewModelFactory(
      Provider<OrderClaimRepository> orderClaimRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<DriverLogger> loggerProvider) {
    this.orderClaimRepositoryProvider = orderClaimRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Providers are asked in parameter order, repository first and logger last. If one throws, no
   * view model is built and the later providers are not asked.
   */
  @Override
  public OrderClaimViewModel get() {
    return new OrderClaimViewModel(
            orderClaimRepositoryProvider.get(),
            locationRepositoryProvider.get(),
            preferencesProvider.get(),
            loggerProvider.get());
  }

  public static OrderClaimViewModelFactory create(
      Provider<OrderClaimRepository> orderClaimRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<DriverLogger> loggerProvider) {
    return new OrderClaimViewModelFactory(
        orderClaimRepositoryProvider,
        locationRepositoryProvider,
        preferencesProvider,
        loggerProvider);
  }
}
