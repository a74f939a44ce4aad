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
 * Supplies the RouteRepository from RepositoryModule.provideRouteRepository, which takes five
 * dependencies.
 */
public final class RouteRepositoryFactory implements Factory<RouteRepository> {
    /**
     * Named networkService but supplies the DirectionsApi, which is the first argument the module
     * receives.
     */
    private final Provider<DirectionsApi> networkServiceProvider;

    private final Provider<JobModel> jobModelProvider;

    private final Provider<SessionRepository> sessionRepositoryProvider;

    private final Provider<StateTransitionModel> stateTransitionModelProvider;

    private final Provider<LocationRepository> locationRepositoryProvider;

    /**
     * One module instance serves every call to get().
     */
    private final RepositoryModule module;

    /**
     * Keeps all five providers unresolved; none is called until get().
     */
    public RouteRepositoryFactory(RepositoryModule module,
            Provider<DirectionsApi> networkServiceProvider,
            Provider<JobModel> jobModelProvider,
            Provider<SessionRepository> sessionRepositoryProvider,
            Provider<StateTransitionModel> stateTransitionModelProvider,
            Provider<LocationRepository> locationRepositoryProvider) {
        this.module = module;
        this.networkServiceProvider = networkServiceProvider;
        this.jobModelProvider = jobModelProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.stateTransitionModelProvider = stateTransitionModelProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
    }

    /**
     * Only forwards to the constructor, keeping the module first and the five providers in the
     * same order.
     */
    public static RouteRepositoryFactory create(RepositoryModule module,
            Provider<DirectionsApi> networkServiceProvider,
            Provider<JobModel> jobModelProvider,
            Provider<SessionRepository> sessionRepositoryProvider,
            Provider<StateTransitionModel> stateTransitionModelProvider,
            Provider<LocationRepository> locationRepositoryProvider) {
        return new RouteRepositoryFactory(module, networkServiceProvider, jobModelProvider, sessionRepositoryProvider, stateTransitionModelProvider, locationRepositoryProvider);
    }

    /**
     * Order passed to the module: DirectionsApi, JobModel, SessionRepository,
     * StateTransitionModel, LocationRepository. A null result throws NullPointerException.
     */
    public static RouteRepository provideRouteRepository(RepositoryModule module,
            DirectionsApi networkService, JobModel jobModel,
            SessionRepository sessionRepository, StateTransitionModel stateTransitionModel,
            LocationRepository locationRepository) {
        // Exceptions from the module pass through as they are; only a null return becomes
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideRouteRepository(networkService, jobModel, sessionRepository, stateTransitionModel, locationRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves the five providers in that order on each call. If any provider fails, the module is
     * not called.
     */
    @Override
    public RouteRepository get() {
        return provideRouteRepository(module, networkServiceProvider.get(), jobModelProvider.get(), sessionRepositoryProvider.get(), stateTransitionModelProvider.get(), locationRepositoryProvider.get());
    }
}
