package com.torrevo.driver.di;

import com.torrevo.driver.model.network.DriverApiDelegate;
import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.repository.DeliveryHistoryRepository;
import com.torrevo.driver.model.repository.DriverRepository;
import com.torrevo.driver.model.repository.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for DeliveryHistoryRepository; each get() call asks the module for a new
 * instance, so any caching or scoping has to happen outside this class.
 */
public final class DeliveryHistoryRepositoryFactory implements Factory<DeliveryHistoryRepository> {
  private final RepositoryModule module;

  private final Provider<DriverApiDelegate> driverApiDelegateProvider;

  /**
   * If DriverRepository comes from DriverRepositoryFactory, resolving it reaches a
   * DriverApiDelegate too. Unless those providers are scoped, one get() here can then obtain two
   * delegates.
   */
  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<DriverLogger> driverLoggerProvider;

  public DeliveryHistoryRepositoryFactory(
      RepositoryModule module,
      Provider<DriverApiDelegate> driverApiDelegateProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<DriverLogger> driverLoggerProvider) {
    this.module = module;
    this.driverApiDelegateProvider = driverApiDelegateProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.driverLoggerProvider = driverLoggerProvider;
  }

  public static DeliveryHistoryRepositoryFactory create(
      RepositoryModule module,
      Provider<DriverApiDelegate> driverApiDelegateProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<DriverLogger> driverLoggerProvider) {
    // Static entry point used by the component; it keeps the provider references and resolves none
    // of them.
    return new DeliveryHistoryRepositoryFactory(module, driverApiDelegateProvider, driverRepositoryProvider, networkMonitorProvider, driverLoggerProvider);
  }

  /**
   * Static so a caller that already holds the four dependencies can build the repository without
   * the providers. Arguments must stay in the order provideDeliveryHistoryModel declares them.
   */
  public static DeliveryHistoryRepository proxyProvideDeliveryHistoryModel(
      RepositoryModule instance,
      DriverApiDelegate driverApiDelegate,
      DriverRepository driverRepository,
      NetworkMonitor networkMonitor,
      DriverLogger driverLogger) {
    // A null from the module method fails here with a NullPointerException carrying this message,
    // rather than leaking a null into the graph.
    return Preconditions.checkNotNull(instance.provideDeliveryHistoryModel(driverApiDelegate, driverRepository, networkMonitor, driverLogger), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * If any provider throws, the providers after it are not called and no repository is created.
   */
  @Override
  public DeliveryHistoryRepository get() {
    // Providers are resolved in parameter order on every call, so the dependencies are built
    // before the module method runs.
    return proxyProvideDeliveryHistoryModel(module, driverApiDelegateProvider.get(), driverRepositoryProvider.get(), networkMonitorProvider.get(), driverLoggerProvider.get());
  }
}
