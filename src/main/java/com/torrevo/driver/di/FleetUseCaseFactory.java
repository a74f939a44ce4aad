package com.torrevo.driver.di;

import com.torrevo.driver.model.repository.DriverRepository;
import com.torrevo.driver.events.fleet.FleetUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that builds a FleetUseCase from UiModule with a fresh repository lookup on each get.
 */
public final class FleetUseCaseFactory implements Factory<FleetUseCase> {
    private final UiModule module;

    /**
     * When DriverRepositoryFactory is the source, each resolution here re-resolves the API
     * delegate, preferences and logger.
     */
    private final Provider<DriverRepository> repositoryProvider;

    public FleetUseCaseFactory(UiModule module, Provider<DriverRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public FleetUseCase get() {
        // Every call asks the provider again, so scoping is decided by the provider that is passed
        // in.
        return provideFleetUseCase(module, repositoryProvider.get());
    }

    /**
     * Returns a new factory on each call; the repository provider is not resolved until get().
     */
    public static FleetUseCaseFactory create(UiModule module, Provider<DriverRepository> repositoryProvider) {
        return new FleetUseCaseFactory(module, repositoryProvider);
    }

    /**
     * A null from the module method throws instead of being returned.
     */
    public static FleetUseCase provideFleetUseCase(UiModule module, DriverRepository repository) {
        return Preconditions.checkNotNull(module.provideFleetUseCase(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
