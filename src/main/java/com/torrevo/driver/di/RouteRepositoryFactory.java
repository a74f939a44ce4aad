package com.torrevo.driver.di;

import com.torrevo.driver.model.network.DirectionsApi;
import com.torrevo.driver.model.repository.SessionRepository;
import com.torrevo.driver.model.repository.StateTransitionModel;
import com.torrevo.driver.model.repository.RouteRepository;
import com.torrevo.driver.model.repository.job.JobModel;
import com.torrevo.driver.model.repository.location.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the RouteRepository from RepositoryModule.provideNavigationRepository, which takes five
 * dependencies. As elsewhere, the field names do not follow their types. syncSourceProvider holds
 * the JobModel, connectivityProvider the SessionRepository, and configSourceProvider the
 * LocationRepository.
 */
public final class RouteRepositoryFactory implements Factory<RouteRepository> {
    private final Provider<DirectionsApi> networkServiceProvider;

    private final Provider<JobModel> syncSourceProvider;

    private final Provider<SessionRepository> connectivityProvider;

    private final Provider<StateTransitionModel> sessionStoreProvider;

    private final Provider<LocationRepository> configSourceProvider;

    private final RepositoryModule module;

    public RouteRepositoryFactory(RepositoryModule module,
            Provider<DirectionsApi> networkServiceProvider,
            Provider<JobModel> syncSourceProvider,
            Provider<SessionRepository> connectivityProvider,
            Provider<StateTransitionModel> sessionStoreProvider,
            Provider<LocationRepository> configSourceProvider) {
        this.module = module;
        this.networkServiceProvider = networkServiceProvider;
        this.syncSourceProvider = syncSourceProvider;
        this.connectivityProvider = connectivityProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.configSourceProvider = configSourceProvider;
    }

    public static RouteRepositoryFactory create(RepositoryModule module,
            Provider<DirectionsApi> networkServiceProvider,
            Provider<JobModel> syncSourceProvider,
            Provider<SessionRepository> connectivityProvider,
            Provider<StateTransitionModel> sessionStoreProvider,
            Provider<LocationRepository> configSourceProvider) {
        return new RouteRepositoryFactory(module, networkServiceProvider, syncSourceProvider, connectivityProvider, sessionStoreProvider, configSourceProvider);
    }

    /**
     * Order passed to the module: DirectionsApi, JobModel, SessionRepository,
     * StateTransitionModel, LocationRepository. A null result throws NullPointerException.
     */
    public static RouteRepository provideSyncManager(RepositoryModule module,
            DirectionsApi networkService, JobModel syncSource,
            SessionRepository connectivity, StateTransitionModel sessionStore,
            LocationRepository configSource) {
        return Preconditions.checkNotNull(module.provideNavigationRepository(networkService, syncSource, connectivity, sessionStore, configSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves the five providers in that order on each call. If any provider fails, the module is
     * not called.
     */
    @Override
    public RouteRepository get() {
        return provideSyncManager(module, networkServiceProvider.get(), syncSourceProvider.get(), connectivityProvider.get(), sessionStoreProvider.get(), configSourceProvider.get());
    }
}
