package com.torrevo.driver.di;

import com.torrevo.driver.model.repository.EventRepository;
import com.torrevo.driver.presenter.event.DriverEventListener;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for DriverEventListener, built from the event repository.
 */
public final class ProviderForDriverEventListener implements Factory<DriverEventListener> {
    private final UiModule module;

    private final Provider<EventRepository> repositoryProvider;

    public ProviderForDriverEventListener(UiModule module, Provider<EventRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DriverEventListener get() {
        return provideHandler(module, repositoryProvider.get());
    }

    public static ProviderForDriverEventListener create(UiModule module, Provider<EventRepository> repositoryProvider) {
        return new ProviderForDriverEventListener(module, repositoryProvider);
    }

    /**
     * Throws if the module yields null.
     */
    public static DriverEventListener provideHandler(UiModule module, EventRepository repository) {
        return Preconditions.checkNotNull(module.provideEventListener(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
