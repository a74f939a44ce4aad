/*
 * Builds a BalanceHistoryRepository on request by taking a DriverApiDelegate and a
 * CoroutineDispatcher from their providers and passing both to the RepositoryModule. The static
 * provideRepository method makes the module call and the null check, so get() and direct callers
 * share one path. The module and both providers are fixed at construction.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.network.DriverApiDelegate;
import com.torrevo.driver.model.repository.BalanceHistoryRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderForBalanceHistoryRepository implements Factory<BalanceHistoryRepository> {
    private final RepositoryModule module;

    private final Provider<DriverApiDelegate> remoteSourceProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public ProviderForBalanceHistoryRepository(RepositoryModule module, Provider<DriverApiDelegate> remoteSourceProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.module = module;
        this.remoteSourceProvider = remoteSourceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public BalanceHistoryRepository get() {
        // Nothing is cached here. Each get() fetches both dependencies again and asks the module
        // for a repository again.
        return provideRepository(module, remoteSourceProvider.get(), dispatcherProvider.get());
    }

    public static ProviderForBalanceHistoryRepository create(RepositoryModule module, Provider<DriverApiDelegate> remoteSourceProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new ProviderForBalanceHistoryRepository(module, remoteSourceProvider, dispatcherProvider);
    }

    /**
     * The module method it calls is provideBalanceHistoryRepository.
     */
    public static BalanceHistoryRepository provideRepository(RepositoryModule module, DriverApiDelegate apiDelegate, CoroutineDispatcher dispatcher) {
        // If the module returns null, this throws a NullPointerException with the given message
        // instead of returning it.
        return Preconditions.checkNotNull(module.provideBalanceHistoryRepository(apiDelegate, dispatcher), "Cannot return null from a non-@Nullable @Provides method");
    }
}
