package com.torrevo.driver.viewmodel;

import com.torrevo.driver.model.repository.DriverSyncRepository;
import com.torrevo.driver.model.repository.schedule.ScheduleRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates ScheduleViewModel from its providers on every get(); the argument order must match the view
 * model's parameter order exactly.
 */
public final class ScheduleViewModelFactory implements Factory<ScheduleViewModel> {
  /**
   * Both providers are resolved only in get(), so the factory can be made before either repository
   * exists.
   */
  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<DriverSyncRepository> driverSyncRepositoryProvider;

  public ScheduleViewModelFactory(
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<DriverSyncRepository> driverSyncRepositoryProvider) {
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.driverSyncRepositoryProvider = driverSyncRepositoryProvider;
  }

  /**
   * The schedule repository is asked before the sync repository, matching the constructor's
   * parameter order.
   */
  @Override
  public ScheduleViewModel get() {
    return new ScheduleViewModel(
            scheduleRepositoryProvider.get(),
            driverSyncRepositoryProvider.get());
  }

  public static ScheduleViewModelFactory create(
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<DriverSyncRepository> driverSyncRepositoryProvider) {
    return new ScheduleViewModelFactory(
        scheduleRepositoryProvider,
        driverSyncRepositoryProvider);
  }
}
