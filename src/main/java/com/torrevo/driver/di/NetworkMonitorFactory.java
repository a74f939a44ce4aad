package com.torrevo.driver.di;

import android.content.Context;

import com.torrevo.driver.model.repository.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the NetworkMonitor from RepositoryModule.provideNetworkMonitor, which needs only the
 * Context.
 */
public final class NetworkMonitorFactory implements Factory<NetworkMonitor> {
    private final Provider<Context> contextProvider;

    private final RepositoryModule module;

    /**
     * Fields are declared in a different order from the parameters; they are assigned by name, so
     * the order does not matter.
     */
    public NetworkMonitorFactory(RepositoryModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static NetworkMonitorFactory create(RepositoryModule module,
            Provider<Context> contextProvider) {
        // Forwards to the constructor unchanged.
        return new NetworkMonitorFactory(module, contextProvider);
    }

    /**
     * The module result is checked for null. A null result throws NullPointerException with the
     * fixed message.
     */
    public static NetworkMonitor provideNetworkMonitor(RepositoryModule module, Context context) {
        // This calls the one-argument instance method on RepositoryModule, not this static method.
        return Preconditions.checkNotNull(module.provideNetworkMonitor(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A fresh Context lookup and module call happen on every get().
     */
    @Override
    public NetworkMonitor get() {
        return provideNetworkMonitor(module, contextProvider.get());
    }
}
