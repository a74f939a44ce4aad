package com.torrevo.driver.di;

import com.torrevo.driver.model.repository.data.DataRepository;
import com.torrevo.driver.presenter.location.LocationTracker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for LocationTracker, backed by the data repository.
 */
public final class ProviderForLocationTracker implements Factory<LocationTracker> {
    private final UiModule module;

    private final Provider<DataRepository> repositoryProvider;

    public ProviderForLocationTracker(UiModule module, Provider<DataRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LocationTracker get() {
        return provideClient(module, repositoryProvider.get());
    }

    public static ProviderForLocationTracker create(UiModule module, Provider<DataRepository> repositoryProvider) {
        return new ProviderForLocationTracker(module, repositoryProvider);
    }

    /**
     * The method name says client, but the module method builds a LocationTracker; a null result
     * throws.
     */
    public static LocationTracker provideClient(UiModule module, DataRepository repository) {
        return Preconditions.checkNotNull(module.provideLocationTracker(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
