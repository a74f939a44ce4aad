/*
 * Supplies SessionRepository to Dagger. Nine fields hold the RepositoryModule and eight providers,
 * covering the API delegate, preferences, state transitions, logging, driver data, network
 * monitoring, header interception and events. get resolves every provider in field order and sends
 * the results through proxyProvideSessionRepository, which calls the module and rejects null. Both
 * the instance and static paths therefore enforce the same non-null result.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.event.EventBus;
import com.torrevo.driver.model.network.DriverApiDelegate;
import com.torrevo.driver.model.network.HeaderInterceptor;
import com.torrevo.driver.model.internal.data.Preferences;
import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.repository.DriverRepository;
import com.torrevo.driver.model.repository.NetworkMonitor;
import com.torrevo.driver.model.repository.SessionRepository;
import com.torrevo.driver.model.repository.StateTransitionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for SessionRepository, built by provideSessionRepository from eight dependencies, including the
 * HeaderInterceptor that HeaderInterceptorFactory provides.
 */
public final class SessionFactory implements Factory<SessionRepository> {
  /**
   * The module instance is kept so that get can call its non-static provideSessionRepository. It
   * is not checked for null here, so a missing module shows up only at the first get.
   */
  private final RepositoryModule module;

  private final Provider<DriverApiDelegate> apiDelegateProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<StateTransitionModel> stateTransitionModelProvider;

  private final Provider<DriverLogger> driverLoggerProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  /**
   * Shares its type with the interceptor fed to ApiClientFactory. Whether both receive the same
   * instance depends on how HeaderInterceptor is bound.
   */
  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Keep this parameter order matched with create and proxyProvideSessionRepository; every argument has
   * its own type, so a slip fails at compile time.
   */
  public SessionFactory(
      RepositoryModule module,
      Provider<DriverApiDelegate> apiDelegateProvider,
      Provider<Preferences> preferencesProvider,
      Provider<StateTransitionModel> stateTransitionModelProvider,
      Provider<DriverLogger> driverLoggerProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.apiDelegateProvider = apiDelegateProvider;
    this.preferencesProvider = preferencesProvider;
    this.stateTransitionModelProvider = stateTransitionModelProvider;
    this.driverLoggerProvider = driverLoggerProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static equivalent of the constructor with identical argument order. It does no validation, so
   * a null provider fails only when get dereferences it.
   */
  public static SessionFactory create(RepositoryModule module,
      Provider<DriverApiDelegate> apiDelegateProvider,
      Provider<Preferences> preferencesProvider,
      Provider<StateTransitionModel> stateTransitionModelProvider,
      Provider<DriverLogger> driverLoggerProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<EventBus> eventBusProvider) {
    return new SessionFactory(module, apiDelegateProvider, preferencesProvider, stateTransitionModelProvider, driverLoggerProvider, driverRepositoryProvider, networkMonitorProvider, headerInterceptorProvider, eventBusProvider);
  }

  /**
   * Static path taking resolved instances in the order provideSessionRepository expects.
   */
  public static SessionRepository proxyProvideSessionRepository(RepositoryModule instance,
      DriverApiDelegate driverApiDelegate, Preferences preferences,
      StateTransitionModel stateTransitionModel, DriverLogger driverLogger,
      DriverRepository driverRepository, NetworkMonitor networkMonitor,
      HeaderInterceptor headerInterceptor, EventBus eventBus) {
    // NullPointerException with this message is thrown if the module returns null, so
    // SessionRepository consumers can rely on a non-null value.
    return Preconditions.checkNotNull(instance.provideSessionRepository(driverApiDelegate, preferences, stateTransitionModel, driverLogger, driverRepository, networkMonitor, headerInterceptor, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionRepository get() {
    // All eight providers are queried on every call, apiDelegate first and eventBus last. Any
    // provider that builds a fresh object does so once per SessionRepository request.
    return proxyProvideSessionRepository(module, apiDelegateProvider.get(), preferencesProvider.get(), stateTransitionModelProvider.get(), driverLoggerProvider.get(), driverRepositoryProvider.get(), networkMonitorProvider.get(), headerInterceptorProvider.get(), eventBusProvider.get());
  }
}
