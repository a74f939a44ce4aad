package com.torrevo.driver.di;

import android.content.Context;

import com.torrevo.driver.model.repository.DriverNotificationManager;
import com.torrevo.driver.model.repository.NetworkMonitor;
import com.torrevo.driver.model.repository.SessionRepository;
import com.torrevo.driver.model.repository.StateTransitionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the DriverNotificationManager through RepositoryModule.provideNotificationRepository.
 * The constructor takes the providers in one order and the fields are declared in another. Only
 * the argument order of the module call matters.
 */
public final class DriverNotificationManagerFactory implements Factory<DriverNotificationManager> {
    private final Provider<StateTransitionModel> sessionStoreProvider;

    private final Provider<SessionRepository> connectivityProvider;

    private final Provider<Context> contextProvider;

    private final Provider<NetworkMonitor> localStorageProvider;

    private final RepositoryModule module;

    public DriverNotificationManagerFactory(RepositoryModule module, Provider<Context> contextProvider,
            Provider<StateTransitionModel> sessionStoreProvider,
            Provider<NetworkMonitor> localStorageProvider,
            Provider<SessionRepository> connectivityProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.localStorageProvider = localStorageProvider;
        this.connectivityProvider = connectivityProvider;
    }

    public static DriverNotificationManagerFactory create(RepositoryModule module,
            Provider<Context> contextProvider, Provider<StateTransitionModel> sessionStoreProvider,
            Provider<NetworkMonitor> localStorageProvider,
            Provider<SessionRepository> connectivityProvider) {
        return new DriverNotificationManagerFactory(module, contextProvider, sessionStoreProvider, localStorageProvider, connectivityProvider);
    }

    /**
     * Arguments go to the module as context, sessionStore, localStorage, connectivity. A null
     * result throws NullPointerException.
     */
    public static DriverNotificationManager provideSyncRepository(RepositoryModule module,
            Context context, StateTransitionModel sessionStore, NetworkMonitor localStorage,
            SessionRepository connectivity) {
        return Preconditions.checkNotNull(module.provideNotificationRepository(context, sessionStore, localStorage, connectivity), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves the four providers in the module's argument order, every time it is called. No
     * instance is kept between calls.
     */
    @Override
    public DriverNotificationManager get() {
        return provideSyncRepository(module, contextProvider.get(), sessionStoreProvider.get(), localStorageProvider.get(), connectivityProvider.get());
    }
}
