/*
 * Provides ServiceLauncher for Dagger by passing the Context from its provider to
 * RepositoryModule.provideServiceLauncher, with a null check on the result.
 */
package com.torrevo.driver.di;

import android.content.Context;

import com.torrevo.driver.model.repository.ServiceLauncher;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a ServiceLauncher through RepositoryModule.provideServiceLauncher, resolving the
 * Context lazily on each get() rather than at construction.
 */
public final class ServiceLauncherFactory implements Factory<ServiceLauncher> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public ServiceLauncherFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    // Only the provider is stored; calling it waits until get(), so the factory can be constructed
    // before any Context is available.
    this.contextProvider = contextProvider;
  }

  @Override
  public ServiceLauncher get() {
    return provideServiceLauncher(module, contextProvider.get());
  }

  public static ServiceLauncherFactory create(RepositoryModule module, Provider<Context> contextProvider) {
    return new ServiceLauncherFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static ServiceLauncher provideServiceLauncher(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideServiceLauncher(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
