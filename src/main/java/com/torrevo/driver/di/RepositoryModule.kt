/*
 * Builds the driver app's model-layer objects for Dagger. Each @Provides method takes its
 * constructor arguments from the graph and returns a new object, so Dagger works out the order of
 * construction from the parameter lists, not from the order of the methods. Some parameter types
 * have no method in this class, such as Preferences, DriverApiDelegate, Context, DriverLogger,
 * EventBus, AppDatabase, JobData, WebSocketManager and DriverStateMachine; they must be bound in
 * the same component or the graph fails to compile. No method carries a scope annotation, so every
 * injection point gets its own instance, and shared types such as StateTransitionModel or
 * SessionRepository are rebuilt for each consumer.
 */
package com.torrevo.driver.di

import android.content.Context
import com.torrevo.driver.model.NetworkConfigRepository
import com.torrevo.driver.model.internal.data.AppDatabase
import com.torrevo.driver.model.internal.data.JobData
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.network.DriverApiDelegate
import com.torrevo.driver.model.network.HeaderInterceptor
import com.torrevo.driver.model.event.EventBus
import com.torrevo.driver.model.network.DirectionsApi
import com.torrevo.driver.model.queue.WebSocketManager
import com.torrevo.driver.model.repository.AppForegroundState
import com.torrevo.driver.model.repository.ApplicationPreferences
import com.torrevo.driver.model.repository.BalanceHistoryRepository
import com.torrevo.driver.model.repository.CipherRepository
import com.torrevo.driver.model.repository.OrderClaimRepository
import com.torrevo.driver.model.repository.CurrencyFormatters
import com.torrevo.driver.model.repository.DeliveryHistoryRepository
import com.torrevo.driver.model.repository.DeliveryStateStore
import com.torrevo.driver.model.repository.DriverIssueReporter
import com.torrevo.driver.model.repository.DriverNotificationManager
import com.torrevo.driver.model.repository.DriverRepository
import com.torrevo.driver.model.repository.DriverSyncRepository
import com.torrevo.driver.model.repository.EventRepository
import com.torrevo.driver.model.repository.FeedbackNotifier
import com.torrevo.driver.model.repository.ForceUpdateConfig
import com.torrevo.driver.model.repository.GeofenceRepository
import com.torrevo.driver.model.repository.NetworkMonitor
import com.torrevo.driver.model.repository.PaymentStateHolder
import com.torrevo.driver.model.repository.ProxyConfigurator
import com.torrevo.driver.model.repository.RideCostRepository
import com.torrevo.driver.model.repository.RouteRepository
import com.torrevo.driver.model.repository.ServerConfigRepository
import com.torrevo.driver.model.repository.ServiceLauncher
import com.torrevo.driver.model.repository.SessionRepository
import com.torrevo.driver.model.repository.SignatureSubmitter
import com.torrevo.driver.model.repository.StateTransitionModel
import com.torrevo.driver.model.repository.SyncRepository
import com.torrevo.driver.model.repository.TimerRepository
import com.torrevo.driver.model.repository.UpdateUserRepository
import com.torrevo.driver.model.repository.job.JobModel
import com.torrevo.driver.model.repository.job.JobRepository
import com.torrevo.driver.model.repository.location.LocationRepository
import com.torrevo.driver.model.repository.schedule.ScheduleRepository
import com.torrevo.driver.model.state.DriverStateMachine
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

/**
 * This is a concrete class with instance methods, so Dagger needs an instance of it. Because it
 * has no constructor parameters, Dagger can create that instance itself.
 */
@Module
class RepositoryModule {

    /**
     * Needs only Preferences, so it pulls in nothing from the network or state layers.
     */
    @Provides
    fun provideServerConfigRepository(
        preferences: Preferences
    ): ServerConfigRepository {
        return ServerConfigRepository(preferences)
    }

    /**
     * Takes the CoroutineDispatcher binding; if more than one dispatcher is bound later, this
     * parameter and the one in provideBalanceHistoryRepository need a qualifier.
     */
    @Provides
    fun provideOrderClaimRepository(
        apiService: DriverApiDelegate,
        defaultDispatcher: CoroutineDispatcher
    ): OrderClaimRepository {
        return OrderClaimRepository(apiService, defaultDispatcher)
    }

    @Provides
    fun provideServiceLauncher(
        context: Context
    ): ServiceLauncher {
        return ServiceLauncher(context)
    }

    @Provides
    fun provideFeedbackNotifier(context: Context): FeedbackNotifier {
        return FeedbackNotifier(context)
    }

    /**
     * Dagger also reaches this method from GeofenceRepository, RouteRepository,
     * DriverSyncRepository and PermissionHandler. Because it depends on SessionRepository, each
     * LocationRepository also builds a new SessionRepository, with its own DriverRepository,
     * NetworkMonitor and StateTransitionModel.
     */
    @Provides
    fun provideLocationModel(
        stateModel: StateTransitionModel,
        preferences: Preferences,
        driverRepository: DriverRepository,
        serviceLauncher: ServiceLauncher,
        appDatabase: AppDatabase,
        sessionRepository: SessionRepository,
        eventDispatcher: EventBus,
        logger: DriverLogger
    ): LocationRepository {
        return LocationRepository(
            stateModel,
            preferences,
            driverRepository,
            serviceLauncher,
            appDatabase,
            sessionRepository,
            eventDispatcher,
            logger
        )
    }

    @Provides
    fun provideNetworkMonitor(
        context: Context,
    ): NetworkMonitor {
        return NetworkMonitor(context)
    }

    /**
     * Built with no arguments and no scope, so two consumers never receive the same
     * AppForegroundState object. The same holds for ForceUpdateConfig below.
     */
    @Provides
    fun provideAppForegroundState(): AppForegroundState {
        return AppForegroundState()
    }

    @Provides
    fun provideForceUpdateConfig(): ForceUpdateConfig {
        return ForceUpdateConfig()
    }

    /**
     * LocationRepository, JobModel, RouteRepository, DriverNotificationManager and SyncRepository
     * request this type, and so do LoginPresenter and StateUseCase in UiModule. Each request runs
     * this method again with a new DriverRepository, NetworkMonitor and StateTransitionModel.
     */
    @Provides
    fun provideSessionRepository(
        apiService: DriverApiDelegate,
        preferences: Preferences,
        stateModel: StateTransitionModel,
        logger: DriverLogger,
        driverRepository: DriverRepository,
        networkRepository: NetworkMonitor,
        interceptor: HeaderInterceptor,
        eventDispatcher: EventBus,
    ): SessionRepository {
        return SessionRepository(
            apiService,
            preferences,
            stateModel,
            logger,
            driverRepository,
            networkRepository,
            interceptor,
            eventDispatcher
        )
    }

    @Provides
    fun provideTimerRepository(): TimerRepository {
        return TimerRepository()
    }

    /**
     * One JobModel pulls in a large subgraph, all built new: StateTransitionModel,
     * DeliveryStateStore, GeofenceRepository (with a LocationRepository and its
     * SessionRepository), PaymentStateHolder, OrderClaimRepository and another SessionRepository.
     * PaymentStateHolder brings a RideCostRepository and a second DeliveryStateStore, so each
     * JobModel holds two DeliveryStateStore objects.
     */
    @Provides
    fun provideJobModel(
        stateModel: StateTransitionModel,
        deliveryRepository: DeliveryStateStore,
        geofenceModel: GeofenceRepository,
        preferences: Preferences,
        eventDispatcher: EventBus,
        paymentModel: PaymentStateHolder,
        orderClaimRepository: OrderClaimRepository,
        logger: DriverLogger,
        sessionRepository: SessionRepository,
        jobData: JobData,
        webSocketManager: WebSocketManager,
    ): JobModel {
        return JobModel(
            stateModel,
            deliveryRepository,
            geofenceModel,
            preferences,
            eventDispatcher,
            paymentModel,
            orderClaimRepository,
            logger,
            sessionRepository,
            jobData,
            webSocketManager
        )
    }

    /**
     * Takes only Context, so the Context binding decides which context every store holds.
     */
    @Provides
    fun provideDeliveryStateStore(context: Context): DeliveryStateStore {
        return DeliveryStateStore(context)
    }

    @Provides
    fun providePaymentModel(
        deliveryRepository: DeliveryStateStore,
        rideCostModel: RideCostRepository,
        logger: DriverLogger
    ): PaymentStateHolder {
        return PaymentStateHolder(deliveryRepository, rideCostModel, logger)
    }

    /**
     * Needs both JobModel and LocationRepository. Because JobModel already contains its own
     * LocationRepository through GeofenceRepository, one RouteRepository ends up with two distinct
     * LocationRepository objects.
     */
    @Provides
    fun provideRouteRepository(
        googleApiService: DirectionsApi,
        jobModel: JobModel,
        sessionRepository: SessionRepository,
        stateModel: StateTransitionModel,
        locationModel: LocationRepository
    ): RouteRepository {
        return RouteRepository(
            googleApiService,
            jobModel,
            sessionRepository,
            stateModel,
            locationModel
        )
    }

    /**
     * Every type here that takes StateTransitionModel reaches this method. For one RouteRepository
     * it runs eight times: once for RouteRepository itself, four times inside JobModel (its own,
     * plus those in the LocationRepository, the nested SessionRepository and JobModel's own
     * SessionRepository), once in RouteRepository's SessionRepository, and twice in its
     * LocationRepository.
     */
    @Provides
    fun provideStateModel(
        stateMachine: DriverStateMachine,
        logger: DriverLogger
    ): StateTransitionModel {
        return StateTransitionModel(stateMachine, logger)
    }

    /**
     * Takes a SyncRepository directly and gets another one through ScheduleRepository, so each
     * DriverSyncRepository holds two distinct SyncRepository objects, each with its own JobModel.
     */
    @Provides
    fun provideDriverSyncRepository(
        apiService: DriverApiDelegate,
        stateModel: StateTransitionModel,
        syncRepository: SyncRepository,
        driverScheduleRepository: ScheduleRepository,
        locationModel: LocationRepository,
        logger: DriverLogger,
    ): DriverSyncRepository {
        return DriverSyncRepository(
            apiService,
            stateModel,
            syncRepository,
            driverScheduleRepository,
            locationModel,
            logger
        )
    }

    /**
     * A leaf of the repository graph, needing only the API, Preferences and the logger.
     * SessionRepository, LocationRepository, GeofenceRepository, DeliveryHistoryRepository and
     * FleetUseCase in UiModule all request it.
     */
    @Provides
    fun provideDriverRepository(
        apiService: DriverApiDelegate,
        preferences: Preferences,
        logger: DriverLogger
    ): DriverRepository {
        return DriverRepository(apiService, preferences, logger)
    }

    /**
     * The JobModel passed in here is a separate object from those inside RouteRepository,
     * SignatureSubmitter and SyncRepository.
     */
    @Provides
    fun provideJobRepository(
        apiService: DriverApiDelegate,
        jobModel: JobModel
    ): JobRepository {
        return JobRepository(apiService, jobModel)
    }

    @Provides
    fun provideDriverIssueReporter(
        eventDispatcher: EventBus,
    ): DriverIssueReporter {
        return DriverIssueReporter(eventDispatcher)
    }

    /**
     * GeofenceRepository sits between JobModel and LocationRepository. Dagger rejects dependency
     * cycles at compile time, so LocationRepository and DriverRepository must not come to require
     * JobModel or GeofenceRepository.
     */
    @Provides
    fun provideGeofenceModel(
        driverRepository: DriverRepository,
        locationModel: LocationRepository
    ): GeofenceRepository {
        return GeofenceRepository(driverRepository, locationModel)
    }

    @Provides
    fun provideDeliveryHistoryModel(
        apiService: DriverApiDelegate,
        driverRepository: DriverRepository,
        networkRepository: NetworkMonitor,
        logger: DriverLogger
    ): DeliveryHistoryRepository {
        return DeliveryHistoryRepository(apiService, driverRepository, networkRepository, logger)
    }

    /**
     * Requested by PaymentStateHolder inside each JobModel and, in UiModule, directly by
     * JobPresenter and RideCostPresenter. Each of these receives its own RideCostRepository.
     */
    @Provides
    fun provideRideCostRepository(
        apiService: DriverApiDelegate,
        preferences: Preferences,
        networkRepository: NetworkMonitor,
        logger: DriverLogger
    ): RideCostRepository {
        return RideCostRepository(apiService, preferences, networkRepository, logger)
    }

    /**
     * Each SignatureSubmitter brings its own JobModel subgraph along with Context.
     */
    @Provides
    fun provideSignatureSubmitter(
        context: Context,
        jobModel: JobModel
    ): SignatureSubmitter {
        return SignatureSubmitter(context, jobModel)
    }

    /**
     * Receives its own StateTransitionModel and SessionRepository, not the ones held by
     * JobPresenter or StateUseCase.
     */
    @Provides
    fun provideDriverNotificationManager(
        context: Context,
        stateModel: StateTransitionModel,
        networkRepository: NetworkMonitor,
        sessionRepository: SessionRepository
    ): DriverNotificationManager {
        return DriverNotificationManager(
            context,
            stateModel,
            networkRepository,
            sessionRepository
        )
    }

    /**
     * ScheduleRepository, DriverSyncRepository, JobPresenter and StateUseCase request this type,
     * and each request builds a new JobModel and SessionRepository underneath it.
     */
    @Provides
    fun provideSyncRepository(
        jobModel: JobModel,
        networkRepository: NetworkMonitor,
        stateModel: StateTransitionModel,
        eventDispatcher: EventBus,
        logger: DriverLogger,
        preferences: Preferences,
        sessionRepository: SessionRepository
    ): SyncRepository {
        return SyncRepository(
            jobModel,
            networkRepository,
            stateModel,
            eventDispatcher,
            logger,
            preferences,
            sessionRepository
        )
    }

    /**
     * Depends on SyncRepository, so SyncRepository must never take ScheduleRepository, or the
     * graph becomes a cycle.
     */
    @Provides
    fun provideDriverScheduleRepository(
        syncRepository: SyncRepository,
        eventDispatcher: EventBus
    ): ScheduleRepository {
        return ScheduleRepository(syncRepository, eventDispatcher)
    }

    @Provides
    fun provideUpdateUserRepository(
        apiService: DriverApiDelegate
    ): UpdateUserRepository {
        return UpdateUserRepository(apiService)
    }

    /**
     * Needs only AppDatabase, the same type that LocationRepository receives.
     */
    @Provides
    fun provideEventRepository(
        appDatabase: AppDatabase
    ): EventRepository {
        return EventRepository(appDatabase)
    }

    @Provides
    fun provideBalanceHistoryRepository(
        apiService: DriverApiDelegate,
        defaultDispatcher: CoroutineDispatcher
    ): BalanceHistoryRepository {
        return BalanceHistoryRepository(apiService, defaultDispatcher)
    }

    /**
     * Takes ApplicationPreferences, a different type from the Preferences used elsewhere in this
     * module, so it needs its own binding.
     */
    @Provides
    fun provideProxyConfigurator(
        applicationPreferences: ApplicationPreferences,
        logger: DriverLogger
    ): ProxyConfigurator {
        return ProxyConfigurator(applicationPreferences, logger)
    }

    /**
     * The CipherRepository argument comes from provideCipherRepository, so each
     * NetworkConfigRepository gets its own new CipherRepository.
     */
    @Provides
    fun provideNetworkConfigRepository(
        apiService: DriverApiDelegate,
        applicationPreferences: ApplicationPreferences,
        cipherRepository: CipherRepository,
        logger: DriverLogger
    ): NetworkConfigRepository {
        return NetworkConfigRepository(
            apiService, applicationPreferences,
            cipherRepository, logger
        )
    }

    @Provides
    fun provideCipherRepository(): CipherRepository {
        return CipherRepository()
    }

    /**
     * Reads Context and Preferences. Its output follows whatever those bindings hold when the
     * formatter is built.
     */
    @Provides
    fun provideCurrencyFormatters(
        context: Context,
        preferences: Preferences
    ): CurrencyFormatters {
        return CurrencyFormatters(context, preferences)
    }
}
