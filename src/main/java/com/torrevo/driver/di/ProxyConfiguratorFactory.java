package com.torrevo.driver.di;

import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.repository.ApplicationPreferences;
import com.torrevo.driver.model.repository.ProxyConfigurator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ProxyConfigurator from RepositoryModule.provideProxyConfigurator, using
 * ApplicationPreferences and the DriverLogger held in driverLoggerProvider.
 */
public final class ProxyConfiguratorFactory implements Factory<ProxyConfigurator> {
    /**
     * This is the ApplicationPreferences type, not the internal data Preferences.
     */
    private final Provider<ApplicationPreferences> applicationPreferencesProvider;

    private final Provider<DriverLogger> driverLoggerProvider;

    private final RepositoryModule module;

    /**
     * Parameter order differs from field declaration order; fields are assigned by name.
     */
    public ProxyConfiguratorFactory(RepositoryModule module,
            Provider<ApplicationPreferences> applicationPreferencesProvider,
            Provider<DriverLogger> driverLoggerProvider) {
        this.module = module;
        this.applicationPreferencesProvider = applicationPreferencesProvider;
        this.driverLoggerProvider = driverLoggerProvider;
    }

    public static ProxyConfiguratorFactory create(RepositoryModule module,
            Provider<ApplicationPreferences> applicationPreferencesProvider,
            Provider<DriverLogger> driverLoggerProvider) {
        // Forwards to the constructor unchanged.
        return new ProxyConfiguratorFactory(module, applicationPreferencesProvider, driverLoggerProvider);
    }

    /**
     * Preferences are passed first and the logger second. A null module result throws
     * NullPointerException instead of being returned.
     */
    public static ProxyConfigurator provideProxyConfigurator(RepositoryModule module,
            ApplicationPreferences applicationPreferences, DriverLogger driverLogger) {
        // This calls the module's instance method, not this static method.
        return Preconditions.checkNotNull(module.provideProxyConfigurator(applicationPreferences, driverLogger), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Fetches preferences and logger again on every call and builds a new configurator each time.
     */
    @Override
    public ProxyConfigurator get() {
        return provideProxyConfigurator(module, applicationPreferencesProvider.get(), driverLoggerProvider.get());
    }
}
