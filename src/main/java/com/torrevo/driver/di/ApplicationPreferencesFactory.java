/*
 * Supplies ApplicationPreferences to Dagger by resolving a Context and a CipherRepository from
 * their providers and passing both to AppModule.provideApplicationPreferences. get() and the
 * static helper apply the same null check, so a null module result fails as a NullPointerException
 * rather than being injected.
 */
package com.torrevo.driver.di;

import android.content.Context;

import com.torrevo.driver.model.repository.ApplicationPreferences;
import com.torrevo.driver.model.repository.CipherRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationPreferencesFactory implements Factory<ApplicationPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CipherRepository> cipherRepositoryProvider;

  public ApplicationPreferencesFactory(AppModule module, Provider<Context> contextProvider,
      Provider<CipherRepository> cipherRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cipherRepositoryProvider = cipherRepositoryProvider;
  }

  @Override
  public ApplicationPreferences get() {
    // Each call fetches both dependencies again, the Context before the CipherRepository, and
    // keeps no instance; any reuse of one preferences object depends on the providers or the
    // module.
    return provideApplicationPreferences(module, contextProvider.get(), cipherRepositoryProvider.get());
  }

  public static ApplicationPreferencesFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<CipherRepository> cipherRepositoryProvider) {
    return new ApplicationPreferencesFactory(module, contextProvider, cipherRepositoryProvider);
  }

  /**
   * Lets callers that already hold a Context and a CipherRepository build the value without a
   * factory instance.
   */
  public static ApplicationPreferences provideApplicationPreferences(AppModule instance,
      Context context, CipherRepository cipherRepository) {
    return Preconditions.checkNotNull(instance.provideApplicationPreferences(context, cipherRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
