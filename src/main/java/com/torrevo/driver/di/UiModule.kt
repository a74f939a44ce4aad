/*
 * Builds the UI layer's presenters and use cases from the repository objects supplied by
 * RepositoryModule, plus the platform's Context and Application. JobPresenter takes Application
 * while the other classes take Context, so both must be bound in the component. Like
 * RepositoryModule, none of these methods is scoped. Each injection point therefore gets a new
 * presenter together with a new chain of repositories beneath it.
 */
package com.torrevo.driver.di

import android.app.Application
import android.content.Context
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.repository.DeliveryHistoryRepository
import com.torrevo.driver.model.repository.DriverIssueReporter
import com.torrevo.driver.model.repository.DriverNotificationManager
import com.torrevo.driver.model.repository.DriverRepository
import com.torrevo.driver.model.repository.DriverSyncRepository
import com.torrevo.driver.model.repository.FeedbackNotifier
import com.torrevo.driver.model.repository.AppForegroundState
import com.torrevo.driver.model.repository.GeofenceRepository
import com.torrevo.driver.model.repository.RideCostRepository
import com.torrevo.driver.model.repository.SessionRepository
import com.torrevo.driver.model.repository.StateTransitionModel
import com.torrevo.driver.model.repository.SyncRepository
import com.torrevo.driver.model.repository.job.JobModel
import com.torrevo.driver.model.repository.location.LocationRepository
import com.torrevo.driver.presenter.deliveryhistory.DeliveryHistoryPresenter
import com.torrevo.driver.events.fleet.FleetUseCase
import com.torrevo.driver.events.report.ReportProblemPresenter
import com.torrevo.driver.events.job.JobPresenter
import com.torrevo.driver.events.job.RideCostPresenter
import com.torrevo.driver.events.logging.LogMessageUseCase
import com.torrevo.driver.events.settings.SettingsMonitor
import com.torrevo.driver.events.permission.PermissionHandler
import com.torrevo.driver.events.session.LoginPresenter
import com.torrevo.driver.events.state.StateUseCase
import dagger.Module
import dagger.Provides

@Module
class UiModule {

    /**
     * The SessionRepository passed here is a new instance, not the one held by any JobPresenter's
     * SyncRepository or by StateUseCase.
     */
    @Provides
    fun provideLoginPresenter(
        context: Context,
        sessionRepository: SessionRepository,
        toastRepository: FeedbackNotifier
    ): LoginPresenter {
        return LoginPresenter(context, sessionRepository, toastRepository)

    }

    /**
     * Dagger keys the binding on the return type JobPresenter, not on the method name.
     */
    @Provides
    fun provideJobPresenter(
        application: Application,
        stateModel: StateTransitionModel,
        jobModel: JobModel,
        geofenceModel: GeofenceRepository,
        toastRepository: FeedbackNotifier,
        notificationRepository: DriverNotificationManager,
        rideCostModel: RideCostRepository,
        syncRepository: SyncRepository,
        logger: DriverLogger
    ): JobPresenter {
        // Receives JobModel and SyncRepository separately, and SyncRepository carries its own
        // JobModel, so one JobPresenter holds two JobModel objects. Its RideCostRepository is
        // likewise separate from the one inside JobModel's PaymentStateHolder.
        return JobPresenter(
            application,
            stateModel,
            jobModel,
            geofenceModel,
            toastRepository,
            notificationRepository,
            rideCostModel,
            syncRepository,
            logger
        )
    }

    /**
     * Gets a new LocationRepository, which in turn brings its own SessionRepository and
     * StateTransitionModel.
     */
    @Provides
    fun providePermissionHandler(
        locationModel: LocationRepository
    ): PermissionHandler {
        return PermissionHandler(locationModel)
    }

    /**
     * Counts for one StateUseCase: it gets three SyncRepository objects. One is passed directly,
     * and two come through DriverSyncRepository: its own and the one inside its
     * ScheduleRepository. Each of those brings its own JobModel.
     */
    @Provides
    fun provideStateUseCase(
        context: Context,
        stateModel: StateTransitionModel,
        statusModel: DriverSyncRepository,
        syncRepository: SyncRepository,
        sessionRepository: SessionRepository,
        lifecycleRepository: AppForegroundState,
        logger: DriverLogger
    ): StateUseCase {
        return StateUseCase(
            context,
            stateModel,
            statusModel,
            syncRepository,
            sessionRepository,
            lifecycleRepository,
            logger
        )
    }

    @Provides
    fun provideReportProblemPresenter(
        model: DriverIssueReporter
    ): ReportProblemPresenter {
        return ReportProblemPresenter(model)
    }

    /**
     * Needs only DriverRepository, so building it touches no state, job or location objects.
     */
    @Provides
    fun provideFleetUseCase(
        driverRepository: DriverRepository
    ): FleetUseCase {
        return FleetUseCase(driverRepository)
    }

    @Provides
    fun provideDeliveryHistoryPresenter(
        deliveryHistoryModel: DeliveryHistoryRepository
    ): DeliveryHistoryPresenter {
        return DeliveryHistoryPresenter(deliveryHistoryModel)
    }

    /**
     * Its RideCostRepository is built new and is not shared with JobPresenter.
     */
    @Provides
    fun provideRideCostPresenter(
        rideCostModel: RideCostRepository
    ): RideCostPresenter {
        return RideCostPresenter(rideCostModel)
    }

    /**
     * SettingsMonitor and LogMessageUseCase share DriverLogger; whether they share one instance
     * depends on how DriverLogger is bound.
     */
    @Provides
    fun provideSettingsMonitor(
        context: Context,
        logger: DriverLogger
    ): SettingsMonitor {
        return SettingsMonitor(context, logger)
    }

    @Provides
    fun provideLogMessageUseCase(
        logger: DriverLogger
    ): LogMessageUseCase {
        return LogMessageUseCase(logger)
    }
}
