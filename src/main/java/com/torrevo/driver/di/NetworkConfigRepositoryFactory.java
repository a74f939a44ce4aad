/*
 * Assembles a NetworkConfigRepository from four dependencies: the API delegate, the application
 * preferences, the cipher repository and the logger. get() pulls one instance from each provider
 * and passes them to RepositoryModule.provideNetworkConfigRepository through the static provide
 * method, which turns a null result into a NullPointerException. Between calls the factory keeps
 * only the module and the providers, never a built repository.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.NetworkConfigRepository;
import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.network.DriverApiDelegate;
import com.torrevo.driver.model.repository.ApplicationPreferences;
import com.torrevo.driver.model.repository.CipherRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkConfigRepositoryFactory implements Factory<NetworkConfigRepository> {
    private final Provider<DriverApiDelegate> driverApiDelegateProvider;

    private final Provider<ApplicationPreferences> preferencesProvider;

    private final RepositoryModule module;

    private final Provider<CipherRepository> cipherProvider;

    private final Provider<DriverLogger> driverLoggerProvider;

    /**
     * The module comes first, then the providers in the same order that get() and the module
     * method consume them; create() forwards them unchanged.
     */
    public NetworkConfigRepositoryFactory(RepositoryModule module,
            Provider<DriverApiDelegate> driverApiDelegateProvider,
            Provider<ApplicationPreferences> preferencesProvider,
            Provider<CipherRepository> cipherProvider, Provider<DriverLogger> driverLoggerProvider) {
        this.module = module;
        this.driverApiDelegateProvider = driverApiDelegateProvider;
        this.preferencesProvider = preferencesProvider;
        this.cipherProvider = cipherProvider;
        this.driverLoggerProvider = driverLoggerProvider;
    }

    public static NetworkConfigRepositoryFactory create(RepositoryModule module,
            Provider<DriverApiDelegate> driverApiDelegateProvider,
            Provider<ApplicationPreferences> preferencesProvider,
            Provider<CipherRepository> cipherProvider, Provider<DriverLogger> driverLoggerProvider) {
        return new NetworkConfigRepositoryFactory(module, driverApiDelegateProvider, preferencesProvider, cipherProvider, driverLoggerProvider);
    }

    public static NetworkConfigRepository provideNetworkConfigRepository(RepositoryModule module,
            DriverApiDelegate driverApiDelegate, ApplicationPreferences preferences, CipherRepository cipher,
            DriverLogger driverLogger) {
        return Preconditions.checkNotNull(module.provideNetworkConfigRepository(driverApiDelegate, preferences, cipher, driverLogger), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NetworkConfigRepository get() {
        // Providers are resolved left to right, so if an earlier one throws, the later ones are
        // never asked and no repository is built.
        return provideNetworkConfigRepository(module, driverApiDelegateProvider.get(), preferencesProvider.get(), cipherProvider.get(), driverLoggerProvider.get());
    }
}
