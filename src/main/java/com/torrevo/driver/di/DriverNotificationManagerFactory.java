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
 * Supplies the DriverNotificationManager through RepositoryModule.provideDriverNotificationManager.
 * The constructor takes the providers in one order and the fields are declared in another. Only
 * the argument order of the module call matters.
 */
public final class DriverNotificationManagerFactory implements Factory<DriverNotificationManager> {
    private final Provider<StateTransitionModel> stateTransitionModelProvider;

    private final Provider<SessionRepository> sessionRepositoryProvider;

    private final Provider<Context> contextProvider;

    private final Provider<NetworkMonitor> networkMonitorProvider;

    private final RepositoryModule module;

    /**
     * Parameters follow the module's argument order. Each provider has a different type, so
     * handing them over in the wrong order fails to compile instead of wiring the wrong
     * dependency.
     */
    public DriverNotificationManagerFactory(RepositoryModule module, Provider<Context> contextProvider,
            Provider<StateTransitionModel> stateTransitionModelProvider,
            Provider<NetworkMonitor> networkMonitorProvider,
            Provider<SessionRepository> sessionRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.stateTransitionModelProvider = stateTransitionModelProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
    }

    /**
     * Keeps the four providers unresolved; nothing here touches the Context, the session or the
     * network monitor.
     */
    public static DriverNotificationManagerFactory create(RepositoryModule module,
            Provider<Context> contextProvider, Provider<StateTransitionModel> stateTransitionModelProvider,
            Provider<NetworkMonitor> networkMonitorProvider,
            Provider<SessionRepository> sessionRepositoryProvider) {
        return new DriverNotificationManagerFactory(module, contextProvider, stateTransitionModelProvider, networkMonitorProvider, sessionRepositoryProvider);
    }

    /**
     * Arguments go to the module as context, stateTransitionModel, networkMonitor,
     * sessionRepository. A null result throws NullPointerException.
     */
    public static DriverNotificationManager provideDriverNotificationManager(RepositoryModule module,
            Context context, StateTransitionModel stateTransitionModel, NetworkMonitor networkMonitor,
            SessionRepository sessionRepository) {
        // Static so callers holding the four values can build the manager without the providers.
        // Arguments are passed to the module unchecked, nulls included.
        return Preconditions.checkNotNull(module.provideDriverNotificationManager(context, stateTransitionModel, networkMonitor, sessionRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves the four providers in the module's argument order, every time it is called. No
     * instance is kept between calls.
     */
    @Override
    public DriverNotificationManager get() {
        // The Context is resolved first; if its provider throws, the other three are never asked.
        return provideDriverNotificationManager(module, contextProvider.get(), stateTransitionModelProvider.get(), networkMonitorProvider.get(), sessionRepositoryProvider.get());
    }
}
