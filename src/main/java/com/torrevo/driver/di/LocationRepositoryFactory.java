package com.torrevo.driver.di;

import com.torrevo.driver.model.event.EventBus;
import com.torrevo.driver.model.internal.data.AppDatabase;
import com.torrevo.driver.model.internal.data.Preferences;
import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.repository.DriverRepository;
import com.torrevo.driver.model.repository.ServiceLauncher;
import com.torrevo.driver.model.repository.SessionRepository;
import com.torrevo.driver.model.repository.StateTransitionModel;
import com.torrevo.driver.model.repository.location.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for LocationRepository, the location model, with eight dependencies.
 */
public final class LocationRepositoryFactory implements Factory<LocationRepository> {
  /**
   * The same module instance handles every provideLocationModel call.
   */
  private final RepositoryModule module;

  private final Provider<StateTransitionModel> stateTransitionModelProvider;

  /**
   * This is the internal data Preferences type, not the ApplicationPreferences used elsewhere in
   * these modules.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<ServiceLauncher> serviceLauncherProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DriverLogger> driverLoggerProvider;

  /**
   * Keep this parameter order, create and proxyProvideLocationModel in step; the arguments are all
   * of distinct types, so a mismatch shows as a compile error.
   */
  public LocationRepositoryFactory(
      RepositoryModule module,
      Provider<StateTransitionModel> stateTransitionModelProvider,
      Provider<Preferences> preferencesProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<ServiceLauncher> serviceLauncherProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<DriverLogger> driverLoggerProvider) {
    // Providers are stored as given; a null one fails only when get() reaches its lookup.
    this.module = module;
    this.stateTransitionModelProvider = stateTransitionModelProvider;
    this.preferencesProvider = preferencesProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.serviceLauncherProvider = serviceLauncherProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.driverLoggerProvider = driverLoggerProvider;
  }

  /**
   * Passes all nine arguments straight to the constructor in the same order.
   */
  public static LocationRepositoryFactory create(RepositoryModule module,
      Provider<StateTransitionModel> stateTransitionModelProvider,
      Provider<Preferences> preferencesProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<ServiceLauncher> serviceLauncherProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<EventBus> eventBusProvider, Provider<DriverLogger> driverLoggerProvider) {
    return new LocationRepositoryFactory(module, stateTransitionModelProvider, preferencesProvider, driverRepositoryProvider, serviceLauncherProvider, appDatabaseProvider, sessionRepositoryProvider, eventBusProvider, driverLoggerProvider);
  }

  /**
   * Static path taking already-resolved instances, in the order provideLocationModel expects.
   */
  public static LocationRepository proxyProvideLocationModel(RepositoryModule instance,
      StateTransitionModel stateTransitionModel, Preferences preferences,
      DriverRepository driverRepository, ServiceLauncher serviceLauncher, AppDatabase appDatabase,
      SessionRepository sessionRepository, EventBus eventBus, DriverLogger driverLogger) {
    // A null LocationRepository from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideLocationModel(stateTransitionModel, preferences, driverRepository, serviceLauncher, appDatabase, sessionRepository, eventBus, driverLogger), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * No instance is cached here, so each injection through this factory repeats all eight lookups
   * and the module call.
   */
  @Override
  public LocationRepository get() {
    // All eight providers are resolved on every call in parameter order; the first one to throw
    // stops the call before the module method runs.
    return proxyProvideLocationModel(module, stateTransitionModelProvider.get(), preferencesProvider.get(), driverRepositoryProvider.get(), serviceLauncherProvider.get(), appDatabaseProvider.get(), sessionRepositoryProvider.get(), eventBusProvider.get(), driverLoggerProvider.get());
  }
}
