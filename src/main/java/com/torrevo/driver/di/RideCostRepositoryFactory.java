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
 * Supplies the RideCostRepository from RepositoryModule.provideRideCostRepository. This is the value
 * that PaymentStateHolderFactory passes on to the payment model.
 */
public final class RideCostRepositoryFactory implements Factory<RideCostRepository> {
    private final Provider<DriverApiDelegate> driverApiDelegateProvider;

    private final Provider<Preferences> preferencesProvider;

    private final Provider<NetworkMonitor> networkMonitorProvider;

    /**
     * The same module instance is reused for every repository built; only the four dependencies
     * are fetched again.
     */
    private final RepositoryModule module;

    private final Provider<DriverLogger> driverLoggerProvider;

    /**
     * Only stores the providers; none is resolved until get() runs, so building this factory
     * fetches no dependency.
     */
    public RideCostRepositoryFactory(RepositoryModule module,
            Provider<DriverApiDelegate> driverApiDelegateProvider,
            Provider<Preferences> preferencesProvider,
            Provider<NetworkMonitor> networkMonitorProvider, Provider<DriverLogger> driverLoggerProvider) {
        this.module = module;
        this.driverApiDelegateProvider = driverApiDelegateProvider;
        this.preferencesProvider = preferencesProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.driverLoggerProvider = driverLoggerProvider;
    }

    /**
     * Forwards to the constructor with the same argument order: module first, then the four
     * providers.
     */
    public static RideCostRepositoryFactory create(RepositoryModule module,
            Provider<DriverApiDelegate> driverApiDelegateProvider,
            Provider<Preferences> preferencesProvider,
            Provider<NetworkMonitor> networkMonitorProvider, Provider<DriverLogger> driverLoggerProvider) {
        return new RideCostRepositoryFactory(module, driverApiDelegateProvider, preferencesProvider, networkMonitorProvider, driverLoggerProvider);
    }

    /**
     * Argument order to the module: API delegate, Preferences, NetworkMonitor, DriverLogger. A
     * null return throws NullPointerException.
     */
    public static RideCostRepository provideRideCostRepository(RepositoryModule module,
            DriverApiDelegate driverApiDelegate, Preferences preferences, NetworkMonitor networkMonitor,
            DriverLogger driverLogger) {
        // An exception thrown by the module passes through unchanged; only a null return is turned
        // into NullPointerException.
        return Preconditions.checkNotNull(module.provideRideCostRepository(driverApiDelegate, preferences, networkMonitor, driverLogger), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Every call resolves all four providers in that order and builds a new repository through the
     * module.
     */
    @Override
    public RideCostRepository get() {
        return provideRideCostRepository(module, driverApiDelegateProvider.get(), preferencesProvider.get(), networkMonitorProvider.get(), driverLoggerProvider.get());
    }
}
