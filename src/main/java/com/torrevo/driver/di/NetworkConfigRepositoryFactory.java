package com.torrevo.driver.di;

import com.torrevo.driver.model.NetworkConfigRepository;
import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.network.DriverApiDelegate;
import com.torrevo.driver.model.repository.ApplicationPreferences;
import com.torrevo.driver.model.repository.CipherRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a NetworkConfigRepository by passing four providers' values to
 * RepositoryModule.provideNetworkConfigRepository. This class keeps no instance, so any sharing of
 * the result depends on how the caller wraps this factory.
 */
public final class NetworkConfigRepositoryFactory implements Factory<NetworkConfigRepository> {
    private final Provider<DriverApiDelegate> coreProvider;

    private final Provider<ApplicationPreferences> preferencesProvider;

    private final RepositoryModule module;

    private final Provider<CipherRepository> cipherProvider;

    private final Provider<DriverLogger> storeProvider;

    public NetworkConfigRepositoryFactory(RepositoryModule module,
            Provider<DriverApiDelegate> coreProvider,
            Provider<ApplicationPreferences> preferencesProvider,
            Provider<CipherRepository> cipherProvider, Provider<DriverLogger> storeProvider) {
        this.module = module;
        this.coreProvider = coreProvider;
        this.preferencesProvider = preferencesProvider;
        this.cipherProvider = cipherProvider;
        this.storeProvider = storeProvider;
    }

    public static NetworkConfigRepositoryFactory create(RepositoryModule module,
            Provider<DriverApiDelegate> coreProvider,
            Provider<ApplicationPreferences> preferencesProvider,
            Provider<CipherRepository> cipherProvider, Provider<DriverLogger> storeProvider) {
        return new NetworkConfigRepositoryFactory(module, coreProvider, preferencesProvider, cipherProvider, storeProvider);
    }

    /**
     * Static entry point that takes ready values instead of providers. A null from the module
     * raises NullPointerException here, so callers never receive null.
     */
    public static NetworkConfigRepository provideNetworkConfigRepository(RepositoryModule module,
            DriverApiDelegate core, ApplicationPreferences preferences, CipherRepository cipher,
            DriverLogger store) {
        return Preconditions.checkNotNull(module.provideNetworkConfigRepository(core, preferences, cipher, store), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call resolves all four providers again, in constructor order, and builds a new
     * repository through the module.
     */
    @Override
    public NetworkConfigRepository get() {
        return provideNetworkConfigRepository(module, coreProvider.get(), preferencesProvider.get(), cipherProvider.get(), storeProvider.get());
    }
}
