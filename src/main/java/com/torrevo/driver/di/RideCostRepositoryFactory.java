package com.torrevo.driver.di;

import com.torrevo.driver.model.internal.data.Preferences;
import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.network.DriverApiDelegate;
import com.torrevo.driver.model.repository.NetworkMonitor;
import com.torrevo.driver.model.repository.RideCostRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the RideCostRepository from RepositoryModule.provideRideCostModel. This is the value
 * that PaymentStateHolderFactory passes on to the payment model.
 */
public final class RideCostRepositoryFactory implements Factory<RideCostRepository> {
    private final Provider<DriverApiDelegate> coreProvider;

    private final Provider<Preferences> preferencesProvider;

    private final Provider<NetworkMonitor> localStorageProvider;

    private final RepositoryModule module;

    private final Provider<DriverLogger> storeProvider;

    public RideCostRepositoryFactory(RepositoryModule module,
            Provider<DriverApiDelegate> coreProvider,
            Provider<Preferences> preferencesProvider,
            Provider<NetworkMonitor> localStorageProvider, Provider<DriverLogger> storeProvider) {
        this.module = module;
        this.coreProvider = coreProvider;
        this.preferencesProvider = preferencesProvider;
        this.localStorageProvider = localStorageProvider;
        this.storeProvider = storeProvider;
    }

    public static RideCostRepositoryFactory create(RepositoryModule module,
            Provider<DriverApiDelegate> coreProvider,
            Provider<Preferences> preferencesProvider,
            Provider<NetworkMonitor> localStorageProvider, Provider<DriverLogger> storeProvider) {
        return new RideCostRepositoryFactory(module, coreProvider, preferencesProvider, localStorageProvider, storeProvider);
    }

    /**
     * Argument order to the module: API delegate, Preferences, NetworkMonitor, DriverLogger. A
     * null return throws NullPointerException.
     */
    public static RideCostRepository provideRideCostRepository(RepositoryModule module,
            DriverApiDelegate core, Preferences preferences, NetworkMonitor localStorage,
            DriverLogger store) {
        return Preconditions.checkNotNull(module.provideRideCostModel(core, preferences, localStorage, store), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Every call resolves all four providers in that order and builds a new repository through the
     * module.
     */
    @Override
    public RideCostRepository get() {
        return provideRideCostRepository(module, coreProvider.get(), preferencesProvider.get(), localStorageProvider.get(), storeProvider.get());
    }
}
