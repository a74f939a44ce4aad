/*
 * Supplies DriverLogger by resolving Preferences and passing them to AppModule.provideLogger,
 * rejecting a null result with a NullPointerException.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.internal.data.Preferences;
import com.torrevo.driver.model.logging.DriverLogger;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DriverLoggerFactory implements Factory<DriverLogger> {
  private final AppModule module;

  private final Provider<Preferences> preferencesProvider;

  public DriverLoggerFactory(AppModule module, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DriverLogger get() {
    // Preferences are resolved on every call rather than once at construction, so the module is
    // asked for a logger each time get() runs.
    return provideDriverLogger(module, preferencesProvider.get());
  }

  public static DriverLoggerFactory create(AppModule module, Provider<Preferences> preferencesProvider) {
    return new DriverLoggerFactory(module, preferencesProvider);
  }

  /**
   * Delegates to the module's provideLogger, not to a method named provideDriverLogger.
   */
  public static DriverLogger provideDriverLogger(AppModule instance, Preferences preferences) {
    return Preconditions.checkNotNull(instance.provideLogger(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
