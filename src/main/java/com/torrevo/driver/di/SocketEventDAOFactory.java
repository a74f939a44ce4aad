/*
 * Supplies SocketEventDAO to Dagger by resolving a Context and a DriverLogger and passing them to
 * AppModule's provideSocketEventDao, with a null result rejected by a NullPointerException.
 */
package com.torrevo.driver.di;

import android.content.Context;

import com.torrevo.driver.model.internal.data.database.SocketEventDAO;
import com.torrevo.driver.model.logging.DriverLogger;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocketEventDAOFactory implements Factory<SocketEventDAO> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DriverLogger> loggerProvider;

  public SocketEventDAOFactory(AppModule module, Provider<Context> contextProvider,
      Provider<DriverLogger> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SocketEventDAO get() {
    // Context is fetched before the logger, both anew on every get(); the factory keeps no DAO
    // between calls.
    return provideSocketEventDAO(module, contextProvider.get(), loggerProvider.get());
  }

  public static SocketEventDAOFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<DriverLogger> loggerProvider) {
    return new SocketEventDAOFactory(module, contextProvider, loggerProvider);
  }

  /**
   * The module method is spelled provideSocketEventDao, unlike this helper's name, so renaming
   * either side means updating this call to match.
   */
  public static SocketEventDAO provideSocketEventDAO(AppModule instance, Context context,
      DriverLogger logger) {
    return Preconditions.checkNotNull(instance.provideSocketEventDao(context, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
