/*
 * Assembles DriverSyncRepository for Dagger from the API delegate, the state transition model, the
 * sync, schedule and location repositories, and the logger, each taken from its own provider. The
 * constructor and create only store those providers, so nothing is resolved until get() runs, and
 * every get() resolves all of them again. The resolved values go with the RepositoryModule to its
 * provideDriverSyncRepository method, and a null result ends in a NullPointerException instead of
 * reaching injection sites.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.network.DriverApiDelegate;
import com.torrevo.driver.model.repository.DriverSyncRepository;
import com.torrevo.driver.model.repository.StateTransitionModel;
import com.torrevo.driver.model.repository.SyncRepository;
import com.torrevo.driver.model.repository.location.LocationRepository;
import com.torrevo.driver.model.repository.schedule.ScheduleRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds DriverSyncRepository via RepositoryModule.provideDriverSyncRepository from six dependencies.
 */
public final class DriverSyncRepositoryFactory implements Factory<DriverSyncRepository> {
  private final RepositoryModule module;

  private final Provider<DriverApiDelegate> driverApiDelegateProvider;

  private final Provider<StateTransitionModel> stateTransitionModelProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<ScheduleRepository> scheduleProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<DriverLogger> loggerProvider;

  /**
   * Stores the providers without calling them, so building the factory never triggers construction
   * of any dependency.
   */
  public DriverSyncRepositoryFactory(RepositoryModule module, Provider<DriverApiDelegate> driverApiDelegateProvider,
      Provider<StateTransitionModel> stateTransitionModelProvider, Provider<SyncRepository> syncRepositoryProvider,
      Provider<ScheduleRepository> scheduleProvider, Provider<LocationRepository> locationRepositoryProvider,
      Provider<DriverLogger> loggerProvider) {
    this.module = module;
    this.driverApiDelegateProvider = driverApiDelegateProvider;
    this.stateTransitionModelProvider = stateTransitionModelProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.scheduleProvider = scheduleProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DriverSyncRepository get() {
    // Dependencies resolve left to right in parameter order, API delegate first and logger last;
    // if one provider throws, those after it are never called and no repository is built.
    return provideDriverSyncRepository(module, driverApiDelegateProvider.get(), stateTransitionModelProvider.get(), syncRepositoryProvider.get(), scheduleProvider.get(), locationRepositoryProvider.get(), loggerProvider.get());
  }

  /**
   * Static entry equivalent to the constructor; it adds no checks on the providers passed in.
   */
  public static DriverSyncRepositoryFactory create(RepositoryModule module,
      Provider<DriverApiDelegate> driverApiDelegateProvider, Provider<StateTransitionModel> stateTransitionModelProvider,
      Provider<SyncRepository> syncRepositoryProvider, Provider<ScheduleRepository> scheduleProvider,
      Provider<LocationRepository> locationRepositoryProvider, Provider<DriverLogger> loggerProvider) {
    return new DriverSyncRepositoryFactory(module, driverApiDelegateProvider, stateTransitionModelProvider, syncRepositoryProvider, scheduleProvider, locationRepositoryProvider, loggerProvider);
  }

  /**
   * Takes already-resolved values, so callers that hold the six instances can reuse the module
   * call and its null check without going through providers.
   */
  public static DriverSyncRepository provideDriverSyncRepository(RepositoryModule instance,
      DriverApiDelegate driverApiDelegate, StateTransitionModel stateTransitionModel, SyncRepository syncRepository,
      ScheduleRepository schedule, LocationRepository locationRepository, DriverLogger logger) {
    return Preconditions.checkNotNull(instance.provideDriverSyncRepository(driverApiDelegate, stateTransitionModel, syncRepository, schedule, locationRepository, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
