package com.torrevo.driver.di;

import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.repository.ApplicationPreferences;
import com.torrevo.driver.model.repository.ProxyConfigurator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ProxyConfigurator from RepositoryModule.provideProxyConfigurator, using
 * ApplicationPreferences and the DriverLogger held in storeProvider.
 */
public final class ProxyConfiguratorFactory implements Factory<ProxyConfigurator> {
    private final Provider<ApplicationPreferences> applicationPreferencesProvider;

    private final Provider<DriverLogger> storeProvider;

    private final RepositoryModule module;

    public ProxyConfiguratorFactory(RepositoryModule module,
            Provider<ApplicationPreferences> applicationPreferencesProvider,
            Provider<DriverLogger> storeProvider) {
        this.module = module;
        this.applicationPreferencesProvider = applicationPreferencesProvider;
        this.storeProvider = storeProvider;
    }

    public static ProxyConfiguratorFactory create(RepositoryModule module,
            Provider<ApplicationPreferences> applicationPreferencesProvider,
            Provider<DriverLogger> storeProvider) {
        return new ProxyConfiguratorFactory(module, applicationPreferencesProvider, storeProvider);
    }

    /**
     * Preferences are passed first and the logger second. A null module result throws
     * NullPointerException instead of being returned.
     */
    public static ProxyConfigurator provideProxyConfigurator(RepositoryModule module,
            ApplicationPreferences applicationPreferences, DriverLogger store) {
        return Preconditions.checkNotNull(module.provideProxyConfigurator(applicationPreferences, store), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Fetches preferences and logger again on every call and builds a new configurator each time.
     */
    @Override
    public ProxyConfigurator get() {
        return provideProxyConfigurator(module, applicationPreferencesProvider.get(), storeProvider.get());
    }
}
