/*
 * Supplies JobData to Dagger by resolving Preferences and passing them to
 * AppModule.provideJobData, refusing a null result with a NullPointerException.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.internal.data.JobData;
import com.torrevo.driver.model.internal.data.Preferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobDataFactory implements Factory<JobData> {
  private final AppModule module;

  private final Provider<Preferences> preferencesProvider;

  public JobDataFactory(AppModule module, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public JobData get() {
    // Preferences are looked up on every call, so each get() yields the module's answer for the
    // Preferences instance the provider returns at that moment.
    return provideJobData(module, preferencesProvider.get());
  }

  public static JobDataFactory create(AppModule module,
      Provider<Preferences> preferencesProvider) {
    return new JobDataFactory(module, preferencesProvider);
  }

  /**
   * Static form for callers that already hold Preferences.
   */
  public static JobData provideJobData(AppModule instance, Preferences preferences) {
    return Preconditions.checkNotNull(instance.provideJobData(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
