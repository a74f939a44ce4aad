package com.torrevo.driver.viewmodel;

import com.torrevo.driver.model.repository.DriverRepository;
import com.torrevo.driver.model.repository.SyncRepository;
import com.torrevo.driver.model.repository.location.LocationRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates DriverViewModel from its providers on every get(); the argument order must match the view
 * model's parameter order exactly.
 */
public final class DriverViewModelFactory implements Factory<DriverViewModel> {
  /**
   * Three providers, none of them read until get().
   */
  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public DriverViewModelFactory(
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public DriverViewModel get() {
    // All three dependencies are resolved again on each call.
    return new DriverViewModel(
            driverRepositoryProvider.get(),
            syncRepositoryProvider.get(),
            locationRepositoryProvider.get());
  }

  /**
   * Wraps the constructor; null providers are not rejected here and only fail when get() runs.
   */
  public static DriverViewModelFactory create(
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new DriverViewModelFactory(
        driverRepositoryProvider,
        syncRepositoryProvider,
        locationRepositoryProvider);
  }
}
