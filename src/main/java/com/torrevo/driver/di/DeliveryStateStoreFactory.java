package com.torrevo.driver.di;

import android.content.Context;

import com.torrevo.driver.model.repository.DeliveryStateStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds DeliveryStateStore from the Context; nothing is cached here, so each get() asks the
 * module again.
 */
public final class DeliveryStateStoreFactory implements Factory<DeliveryStateStore> {
  private final RepositoryModule module;

  /**
   * Held as a Provider rather than a Context, so no Context is resolved when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public DeliveryStateStoreFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Creating the factory calls neither the module nor the Context provider.
   */
  public static DeliveryStateStoreFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new DeliveryStateStoreFactory(module, contextProvider);
  }

  /**
   * Callable with a Context already in hand, without going through the provider.
   */
  public static DeliveryStateStore proxyProvideDeliveryStateStore(RepositoryModule instance,
      Context context) {
    // A null result from provideDeliveryStateStore is rejected with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideDeliveryStateStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DeliveryStateStore get() {
    // The Context is fetched from its provider on each call.
    return proxyProvideDeliveryStateStore(module, contextProvider.get());
  }
}
