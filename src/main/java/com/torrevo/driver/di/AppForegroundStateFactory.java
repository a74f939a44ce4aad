package com.torrevo.driver.di;

import com.torrevo.driver.model.repository.AppForegroundState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for AppForegroundState; it has no dependencies, only the module.
 */
public final class AppForegroundStateFactory implements Factory<AppForegroundState> {
  private final RepositoryModule module;

  public AppForegroundStateFactory(RepositoryModule module) {
    this.module = module;
  }

  /**
   * Same result as the constructor. DaggerAppComponent wraps this factory in DoubleCheck, so
   * within that component the module is called once.
   */
  public static AppForegroundStateFactory create(RepositoryModule module) {
    return new AppForegroundStateFactory(module);
  }

  public static AppForegroundState proxyProvideAppForegroundState(RepositoryModule instance) {
    // A null from provideAppForegroundState raises a NullPointerException.
    return Preconditions.checkNotNull(instance.provideAppForegroundState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppForegroundState get() {
    // Each get() calls the module again, so a fresh instance per call unless the module or
    // component keeps one.
    return proxyProvideAppForegroundState(module);
  }
}
