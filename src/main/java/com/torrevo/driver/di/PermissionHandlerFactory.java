package com.torrevo.driver.di;

import com.torrevo.driver.model.repository.location.LocationRepository;
import com.torrevo.driver.events.permission.PermissionHandler;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for PermissionHandler, backed by the data repository.
 */
public final class PermissionHandlerFactory implements Factory<PermissionHandler> {
    private final UiModule module;

    /**
     * Named repositoryProvider, but it supplies a LocationRepository.
     */
    private final Provider<LocationRepository> repositoryProvider;

    public PermissionHandlerFactory(UiModule module, Provider<LocationRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PermissionHandler get() {
        // repositoryProvider is asked again on every call, so whatever that provider does runs on
        // each get().
        return providePermissionHandler(module, repositoryProvider.get());
    }

    public static PermissionHandlerFactory create(UiModule module, Provider<LocationRepository> repositoryProvider) {
        return new PermissionHandlerFactory(module, repositoryProvider);
    }

    /**
     * The method name says client, but the module method builds a PermissionHandler; a null result
     * throws.
     */
    public static PermissionHandler providePermissionHandler(UiModule module, LocationRepository repository) {
        // This calls the UiModule instance method, not this static method.
        return Preconditions.checkNotNull(module.providePermissionHandler(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
