package com.torrevo.driver.di;

import com.torrevo.driver.model.network.DriverApiDelegate;
import com.torrevo.driver.model.repository.OrderClaimRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies the OrderClaimRepository from RepositoryModule.provideOrderClaimRepository, combining
 * the API delegate with a CoroutineDispatcher.
 */
public final class OrderClaimRepositoryFactory implements Factory<OrderClaimRepository> {
    private final Provider<DriverApiDelegate> driverApiDelegateProvider;

    /**
     * The dispatcher is fetched on each get(), so the repository receives whatever dispatcher the
     * provider returns at that moment.
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    private final RepositoryModule module;

    /**
     * Parameter order differs from field declaration order; assignment is by name.
     */
    public OrderClaimRepositoryFactory(RepositoryModule module,
            Provider<DriverApiDelegate> driverApiDelegateProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        this.module = module;
        this.driverApiDelegateProvider = driverApiDelegateProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static OrderClaimRepositoryFactory create(RepositoryModule module,
            Provider<DriverApiDelegate> driverApiDelegateProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        // Forwards to the constructor with the same argument order.
        return new OrderClaimRepositoryFactory(module, driverApiDelegateProvider, dispatcherProvider);
    }

    /**
     * The dispatcher passed in is the one the module receives. A null repository from the module
     * throws NullPointerException.
     */
    public static OrderClaimRepository provideOrderClaimRepository(RepositoryModule module,
            DriverApiDelegate driverApiDelegate, CoroutineDispatcher dispatcher) {
        // This calls the module's instance method, not this static method; a null result throws
        // here rather than reaching the caller.
        return Preconditions.checkNotNull(module.provideOrderClaimRepository(driverApiDelegate, dispatcher), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves the delegate first and then the dispatcher, on each call, and creates a new
     * repository each time.
     */
    @Override
    public OrderClaimRepository get() {
        return provideOrderClaimRepository(module, driverApiDelegateProvider.get(), dispatcherProvider.get());
    }
}
