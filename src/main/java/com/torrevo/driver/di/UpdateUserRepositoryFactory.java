package com.torrevo.driver.di;

import com.torrevo.driver.model.network.DriverApiDelegate;
import com.torrevo.driver.model.repository.UpdateUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for UpdateUserRepository, built by the module method provideUpdateUserRepository.
 */
public final class UpdateUserRepositoryFactory implements Factory<UpdateUserRepository> {
  private final RepositoryModule module;

  private final Provider<DriverApiDelegate> apiDelegateProvider;

  /**
   * Stores the delegate provider without resolving it.
   */
  public UpdateUserRepositoryFactory(RepositoryModule module,
      Provider<DriverApiDelegate> apiDelegateProvider) {
    this.module = module;
    this.apiDelegateProvider = apiDelegateProvider;
  }

  /**
   * Forwards to the constructor, module first, then the delegate provider.
   */
  public static UpdateUserRepositoryFactory create(RepositoryModule module,
      Provider<DriverApiDelegate> apiDelegateProvider) {
    return new UpdateUserRepositoryFactory(module, apiDelegateProvider);
  }

  /**
   * Callable without a factory instance; the module is passed as instance and asked for a new
   * repository on every call.
   */
  public static UpdateUserRepository proxyProvideUpdateUserRepository(RepositoryModule instance,
      DriverApiDelegate driverApiDelegate) {
    // The module must not return null; a null result raises a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideUpdateUserRepository(driverApiDelegate), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UpdateUserRepository get() {
    // The api delegate is fetched from its provider each time.
    return proxyProvideUpdateUserRepository(module, apiDelegateProvider.get());
  }
}
