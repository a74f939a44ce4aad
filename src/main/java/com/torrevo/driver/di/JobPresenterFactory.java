package com.torrevo.driver.di;

import android.app.Application;

import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.repository.DriverNotificationManager;
import com.torrevo.driver.model.repository.FeedbackNotifier;
import com.torrevo.driver.model.repository.GeofenceRepository;
import com.torrevo.driver.model.repository.RideCostRepository;
import com.torrevo.driver.model.repository.StateTransitionModel;
import com.torrevo.driver.model.repository.SyncRepository;
import com.torrevo.driver.model.repository.job.JobModel;
import com.torrevo.driver.events.job.JobPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for JobPresenter; the module method it calls is provideJobPresenter.
 */
public final class JobPresenterFactory implements Factory<JobPresenter> {
    /**
     * The module receives every provideJobPresenter call for the life of this factory.
     */
    private final UiModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<StateTransitionModel> stateTransitionProvider;

    private final Provider<JobModel> jobModelProvider;

    private final Provider<GeofenceRepository> geofenceProvider;

    private final Provider<FeedbackNotifier> feedbackProvider;

    private final Provider<DriverNotificationManager> notificationManagerProvider;

    private final Provider<RideCostRepository> rideCostProvider;

    private final Provider<SyncRepository> syncProvider;

    /**
     * The logger is the last argument in the constructor, create, get and the module call; moving
     * it in one place means moving it in all four.
     */
    private final Provider<DriverLogger> driverLoggerProvider;

    /**
     * The order of the constructor parameters must match create and provideJobPresenter exactly, since
     * every dependency is passed by position.
     */
    public JobPresenterFactory(UiModule module, Provider<Application> applicationProvider, Provider<StateTransitionModel> stateTransitionProvider, Provider<JobModel> jobModelProvider, Provider<GeofenceRepository> geofenceProvider, Provider<FeedbackNotifier> feedbackProvider, Provider<DriverNotificationManager> notificationManagerProvider, Provider<RideCostRepository> rideCostProvider, Provider<SyncRepository> syncProvider, Provider<DriverLogger> driverLoggerProvider) {
        // No provider is checked for null here; a null one fails with a NullPointerException only
        // when get() reaches it.
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.stateTransitionProvider = stateTransitionProvider;
        this.jobModelProvider = jobModelProvider;
        this.geofenceProvider = geofenceProvider;
        this.feedbackProvider = feedbackProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.rideCostProvider = rideCostProvider;
        this.syncProvider = syncProvider;
        this.driverLoggerProvider = driverLoggerProvider;
    }

    /**
     * Nothing is cached between calls, so every injection through this factory runs
     * provideJobPresenter again with freshly fetched dependencies.
     */
    @Override
    public JobPresenter get() {
        // Resolves all nine providers on each get, in declaration order, before calling the
        // module.
        return provideJobPresenter(module, applicationProvider.get(), stateTransitionProvider.get(), jobModelProvider.get(), geofenceProvider.get(), feedbackProvider.get(), notificationManagerProvider.get(), rideCostProvider.get(), syncProvider.get(), driverLoggerProvider.get());
    }

    /**
     * Takes the same ten arguments in the same order as the constructor and forwards them
     * unchanged.
     */
    public static JobPresenterFactory create(UiModule module, Provider<Application> applicationProvider, Provider<StateTransitionModel> stateTransitionProvider, Provider<JobModel> jobModelProvider, Provider<GeofenceRepository> geofenceProvider, Provider<FeedbackNotifier> feedbackProvider, Provider<DriverNotificationManager> notificationManagerProvider, Provider<RideCostRepository> rideCostProvider, Provider<SyncRepository> syncProvider, Provider<DriverLogger> driverLoggerProvider) {
        return new JobPresenterFactory(module, applicationProvider, stateTransitionProvider, jobModelProvider, geofenceProvider, feedbackProvider, notificationManagerProvider, rideCostProvider, syncProvider, driverLoggerProvider);
    }

    /**
     * The argument names differ from the field names (repository is the state-transition model,
     * service is the JobModel); they are still passed in the same order.
     */
    public static JobPresenter provideJobPresenter(UiModule module, Application application, StateTransitionModel stateTransitionModel, JobModel jobModel, GeofenceRepository geofenceRepository, FeedbackNotifier feedbackNotifier, DriverNotificationManager notificationManager, RideCostRepository rideCostRepository, SyncRepository syncRepository, DriverLogger driverLogger) {
        // A null result from the module fails here with a NullPointerException.
        return Preconditions.checkNotNull(module.provideJobPresenter(application, stateTransitionModel, jobModel, geofenceRepository, feedbackNotifier, notificationManager, rideCostRepository, syncRepository, driverLogger), "Cannot return null from a non-@Nullable @Provides method");
    }
}
