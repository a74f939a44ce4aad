package com.torrevo.driver.di;

import com.torrevo.driver.model.network.DriverApiDelegate;
import com.torrevo.driver.model.internal.data.Preferences;
import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.repository.DriverRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for DriverRepository.
 */
public final class DriverRepositoryFactory implements Factory<DriverRepository> {
  private final RepositoryModule module;

  /**
   * Named apiProvider but supplies the DriverApiDelegate. It is resolved first and goes first in
   * the module call.
   */
  private final Provider<DriverApiDelegate> apiProvider;

  /**
   * Preferences are obtained at get() time through this provider.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<DriverLogger> driverLoggerProvider;

  public DriverRepositoryFactory(
      RepositoryModule module,
      Provider<DriverApiDelegate> apiProvider,
      Provider<Preferences> preferencesProvider,
      Provider<DriverLogger> driverLoggerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.driverLoggerProvider = driverLoggerProvider;
  }

  /**
   * Stores the three providers unresolved, so creating the factory never builds preferences or the
   * API delegate.
   */
  public static DriverRepositoryFactory create(
      RepositoryModule module,
      Provider<DriverApiDelegate> apiProvider,
      Provider<Preferences> preferencesProvider,
      Provider<DriverLogger> driverLoggerProvider) {
    return new DriverRepositoryFactory(module, apiProvider, preferencesProvider, driverLoggerProvider);
  }

  /**
   * Argument order must match provideDriverRepository: api delegate, preferences, logger.
   */
  public static DriverRepository proxyProvideDriverRepository(RepositoryModule instance,
      DriverApiDelegate driverApiDelegate, Preferences preferences,
      DriverLogger driverLogger) {
    // Rejects a null DriverRepository from the module with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideDriverRepository(driverApiDelegate, preferences, driverLogger), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * If a provider throws, the ones after it are skipped and the module is never called.
   */
  @Override
  public DriverRepository get() {
    // Resolves all three providers on every call, so this factory adds no scoping of its own.
    return proxyProvideDriverRepository(module, apiProvider.get(), preferencesProvider.get(), driverLoggerProvider.get());
  }
}
