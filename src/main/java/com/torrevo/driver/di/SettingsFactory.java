/*
 * Wraps the module's server-config method so that get() takes Preferences from its provider,
 * passes them through provideSettings, and turns a null result into a NullPointerException.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.internal.data.Preferences;
import com.torrevo.driver.model.repository.ServerConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ServerConfigRepository from RepositoryModule.provideServerConfigRepository. That
 * repository feeds the URL interceptor and the Retrofit service factories.
 */
public final class SettingsFactory implements Factory<ServerConfigRepository> {
    /**
     * This is the Preferences type from the internal data package, not the ApplicationPreferences
     * that the network config factory injects.
     */
    private final Provider<Preferences> preferencesProvider;

    private final RepositoryModule module;

    public SettingsFactory(RepositoryModule module, Provider<Preferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static SettingsFactory create(RepositoryModule module,
            Provider<Preferences> preferencesProvider) {
        return new SettingsFactory(module, preferencesProvider);
    }

    public static ServerConfigRepository provideSettings(RepositoryModule module,
            Preferences preferences) {
        return Preconditions.checkNotNull(module.provideServerConfigRepository(preferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ServerConfigRepository get() {
        // No result is kept, so each call reaches the module again with a fresh Preferences
        // lookup.
        return provideSettings(module, preferencesProvider.get());
    }
}
