/*
 * Supplies EventDispatcher for Dagger: get() resolves the AppDatabase and then the DriverLogger,
 * and passes both with the EventModule to its provideEventDispatcher method, guarding against a
 * null result.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.internal.data.AppDatabase;
import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.event.EventDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds EventDispatcher via provideEventDispatcher from AppDatabase and DriverLogger.
 */
public final class EventDispatcherFactory implements Factory<EventDispatcher> {
  private final EventModule module;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<DriverLogger> loggerProvider;

  public EventDispatcherFactory(EventModule module, Provider<AppDatabase> databaseProvider,
      Provider<DriverLogger> loggerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public EventDispatcher get() {
    // The database provider is called before the logger provider; each get() resolves both again
    // and asks the module for a dispatcher again.
    return provideEventDispatcher(module, databaseProvider.get(), loggerProvider.get());
  }

  public static EventDispatcherFactory create(EventModule module, Provider<AppDatabase> databaseProvider,
      Provider<DriverLogger> loggerProvider) {
    return new EventDispatcherFactory(module, databaseProvider, loggerProvider);
  }

  /**
   * Static path for callers already holding the database and logger; a null dispatcher from the
   * module throws NullPointerException with the message below.
   */
  public static EventDispatcher provideEventDispatcher(EventModule instance, AppDatabase database,
      DriverLogger logger) {
    return Preconditions.checkNotNull(instance.provideEventDispatcher(database, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
