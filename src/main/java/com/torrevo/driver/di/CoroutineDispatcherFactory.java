/*
 * Supplies the CoroutineDispatcher returned by AppModule.provideCoroutineDispatcher, which takes
 * no dependencies; a null result is turned into a NullPointerException.
 */
package com.torrevo.driver.di;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final AppModule module;

  public CoroutineDispatcherFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // Nothing is cached here: every get() asks the module again, so whether callers share one
    // dispatcher rests on the module.
    return provideCoroutineDispatcher(module);
  }

  public static CoroutineDispatcherFactory create(AppModule module) {
    return new CoroutineDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideCoroutineDispatcher(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideCoroutineDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
