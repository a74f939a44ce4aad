/*
 * Wraps RepositoryModule.provideForceUpdateConfig as a Dagger Factory so the config can be
 * injected, converting a null result into a NullPointerException.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.repository.ForceUpdateConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ForceUpdateConfig by calling provideForceUpdateConfig; it takes no dependencies.
 */
public final class ForceUpdateConfigFactory implements Factory<ForceUpdateConfig> {
  private final RepositoryModule module;

  public ForceUpdateConfigFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ForceUpdateConfig get() {
    // Nothing is cached: each get() makes a new module call, so repeated injections see whatever
    // that method returns at the time.
    return provideForceUpdateConfig(module);
  }

  public static ForceUpdateConfigFactory create(RepositoryModule module) {
    return new ForceUpdateConfigFactory(module);
  }

  public static ForceUpdateConfig provideForceUpdateConfig(RepositoryModule instance) {
    return Preconditions.checkNotNull(instance.provideForceUpdateConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
