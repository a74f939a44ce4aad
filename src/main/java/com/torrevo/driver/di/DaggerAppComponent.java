/*
 * Wires the driver app's object graph with Dagger. The Builder takes the Application and creates
 * one instance of each module, and the constructor's initialize pass stores every binding as a
 * Provider in a field. Most providers are wrapped in DoubleCheck, so each object is built on its
 * first get() and that same object is returned to every later caller; the view model providers and
 * forceUpdateConfig are not wrapped, so each get() builds a new object. Each public inject
 * overload forwards to a private helper that pulls the needed objects with get() and hands them to
 * the target's injector class.
 */
package com.torrevo.driver.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.torrevo.driver.LocaleContextWrapper_LocaleProvider_MembersInjector;
import com.torrevo.driver.BackgroundService;
import com.torrevo.driver.BackgroundService_MembersInjector;
import com.torrevo.driver.BootCompletedReceiver;
import com.torrevo.driver.BootCompletedReceiver_MembersInjector;
import com.torrevo.driver.DriverApplication;
import com.torrevo.driver.DriverApplication_MembersInjector;
import com.torrevo.driver.ProvidersChangedReceiver_MembersInjector;
import com.torrevo.driver.LocaleContextWrapper;
import com.torrevo.driver.ProvidersChangedReceiver;
import com.torrevo.driver.base.ActivityFieldInjector;
import com.torrevo.driver.base.BaseActivity;
import com.torrevo.driver.base.JobAwareActivity;
import com.torrevo.driver.base.JobAwareActivityInjector;
import com.torrevo.driver.presenter.deliveryhistory.DeliveryHistoryPresenter;
import com.torrevo.driver.events.fleet.FleetUseCase;
import com.torrevo.driver.events.job.JobEventInjector;
import com.torrevo.driver.events.job.JobPresenter;
import com.torrevo.driver.events.job.NewJobReceiver;
import com.torrevo.driver.events.job.RideCostPresenter;
import com.torrevo.driver.events.logging.LogMessageUseCase;
import com.torrevo.driver.events.permission.PermissionHandler;
import com.torrevo.driver.events.session.LoginPresenter;
import com.torrevo.driver.events.settings.SettingsMonitor;
import com.torrevo.driver.events.state.StateUseCase;
import com.torrevo.driver.events.report.ReportProblemPresenter;
import com.torrevo.driver.model.NetworkConfigRepository;
import com.torrevo.driver.model.internal.data.AppDatabase;
import com.torrevo.driver.model.internal.data.JobData;
import com.torrevo.driver.model.internal.data.Preferences;
import com.torrevo.driver.model.internal.data.database.SocketEventDAO;
import com.torrevo.driver.model.internal.location.LocationService;
import com.torrevo.driver.model.internal.location.LocationServiceMembersInjector;
import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.event.EventBus;
import com.torrevo.driver.model.event.EventDispatcher;
import com.torrevo.driver.model.event.EventParser;
import com.torrevo.driver.model.network.DriverApi;
import com.torrevo.driver.model.network.DriverApiDelegate;
import com.torrevo.driver.model.network.HeaderInterceptor;
import com.torrevo.driver.model.network.ServerUrlInterceptor;
import com.torrevo.driver.model.network.DirectionsApi;
import com.torrevo.driver.model.queue.WebSocketManager;
import com.torrevo.driver.model.useragent.UserAgent;
import com.torrevo.driver.model.repository.AppForegroundState;
import com.torrevo.driver.model.repository.ApplicationPreferences;
import com.torrevo.driver.model.repository.BalanceHistoryRepository;
import com.torrevo.driver.model.repository.CipherRepository;
import com.torrevo.driver.model.repository.OrderClaimRepository;
import com.torrevo.driver.model.repository.CurrencyFormatters;
import com.torrevo.driver.model.repository.DeliveryHistoryRepository;
import com.torrevo.driver.model.repository.DeliveryStateStore;
import com.torrevo.driver.model.repository.DriverIssueReporter;
import com.torrevo.driver.model.repository.DriverNotificationManager;
import com.torrevo.driver.model.repository.DriverRepository;
import com.torrevo.driver.model.repository.DriverSyncRepository;
import com.torrevo.driver.model.repository.EventRepository;
import com.torrevo.driver.model.repository.FeedbackNotifier;
import com.torrevo.driver.model.repository.ForceUpdateConfig;
import com.torrevo.driver.model.repository.GeofenceRepository;
import com.torrevo.driver.model.repository.NetworkMonitor;
import com.torrevo.driver.model.repository.PaymentStateHolder;
import com.torrevo.driver.model.repository.ProxyConfigurator;
import com.torrevo.driver.model.repository.RideCostRepository;
import com.torrevo.driver.model.repository.RouteRepository;
import com.torrevo.driver.model.repository.ServerConfigRepository;
import com.torrevo.driver.model.repository.ServiceLauncher;
import com.torrevo.driver.model.repository.SessionRepository;
import com.torrevo.driver.model.repository.SignatureSubmitter;
import com.torrevo.driver.model.repository.StateTransitionModel;
import com.torrevo.driver.model.repository.SyncRepository;
import com.torrevo.driver.model.repository.TimerRepository;
import com.torrevo.driver.model.repository.UpdateUserRepository;
import com.torrevo.driver.model.repository.job.JobModel;
import com.torrevo.driver.model.repository.job.JobRepository;
import com.torrevo.driver.model.repository.location.LocationRepository;
import com.torrevo.driver.model.repository.schedule.ScheduleRepository;
import com.torrevo.driver.model.state.DriverStateMachine;
import com.torrevo.driver.view.barcode.ScanBarcodeActivity;
import com.torrevo.driver.view.barcode.ScanBarcodeActivity_MembersInjector;
import com.torrevo.driver.view.delivery.DeliveryHistoryActivity;
import com.torrevo.driver.view.delivery.DeliveryHistoryActivity_MembersInjector;
import com.torrevo.driver.view.entry.LoginActivity;
import com.torrevo.driver.view.entry.LoginActivity_MembersInjector;
import com.torrevo.driver.view.entry.SplashActivity;
import com.torrevo.driver.view.entry.SplashActivity_MembersInjector;
import com.torrevo.driver.view.job.JobProgressAdapter;
import com.torrevo.driver.view.job.JobProgressAdapter_MembersInjector;
import com.torrevo.driver.view.job.JobProgressDetailsActivity;
import com.torrevo.driver.view.job.JobProgressDetailsActivity_MembersInjector;
import com.torrevo.driver.view.job.NewJobActivity;
import com.torrevo.driver.view.job.NewJobActivity_MembersInjector;
import com.torrevo.driver.view.main.DialogManager;
import com.torrevo.driver.view.main.DialogManager_MembersInjector;
import com.torrevo.driver.view.main.DriverScheduleFragment;
import com.torrevo.driver.view.main.BaseMainActivity;
import com.torrevo.driver.view.main.MainActivity_MembersInjector;
import com.torrevo.driver.view.main.DriverScheduleFragment_MembersInjector;
import com.torrevo.driver.view.main.MessageDialog;
import com.torrevo.driver.view.main.MessageDialog_MembersInjector;
import com.torrevo.driver.view.main.actions.deliveries.ActionDeliveriesFragment;
import com.torrevo.driver.view.main.actions.deliveries.ConfirmDeliveryActivity;
import com.torrevo.driver.view.main.actions.deliveries.ConfirmDeliveryActivityInjector;
import com.torrevo.driver.view.main.actions.deliveries.DeliveriesFragmentInjector;
import com.torrevo.driver.view.main.headers.IncomingHeaderFragment;
import com.torrevo.driver.view.main.headers.IncomingHeaderFragmentInjector;
import com.torrevo.driver.view.main.headers.JobPointHeaderFragment;
import com.torrevo.driver.view.main.headers.JobPointHeaderFragmentInjector;
import com.torrevo.driver.view.main.headers.StatusSliderFragment;
import com.torrevo.driver.view.main.headers.StatusSliderFragmentInjector;
import com.torrevo.driver.view.main.map.GeofenceMapController;
import com.torrevo.driver.view.main.map.GeofenceMapController_MembersInjector;
import com.torrevo.driver.view.main.map.MapManager;
import com.torrevo.driver.view.main.map.MapManager_MembersInjector;
import com.torrevo.driver.view.main.overlay.JobCanceledFragment;
import com.torrevo.driver.view.main.overlay.NewJobFragment;
import com.torrevo.driver.view.main.overlay.NewJobFragmentMembersInjector;
import com.torrevo.driver.view.main.overlay.OfflineStatusFragment;
import com.torrevo.driver.view.main.overlay.SyncErrorFragmentMembersInjector;
import com.torrevo.driver.view.main.overlay.JobCanceledFragmentInjector;
import com.torrevo.driver.view.main.overlay.OfflineStatusFragmentMembersInjector;
import com.torrevo.driver.view.main.overlay.SyncErrorFragment;
import com.torrevo.driver.view.main.cashpayment.ActionCashFragment;
import com.torrevo.driver.view.main.cashpayment.PaymentFragmentInjector;
import com.torrevo.driver.view.main.ride.RideCostFragmentInjector;
import com.torrevo.driver.view.main.ride.PickupFragmentInjector;
import com.torrevo.driver.view.main.ride.RideCostFragment;
import com.torrevo.driver.view.main.ride.RidePickupFragment;
import com.torrevo.driver.view.main.signature.SignatureFragment;
import com.torrevo.driver.view.main.signature.SignatureFragmentInjector;
import com.torrevo.driver.view.permission.PermissionActivity;
import com.torrevo.driver.view.permission.PermissionActivityMembersInjector;
import com.torrevo.driver.view.profile.ProfileActivity;
import com.torrevo.driver.view.profile.ProfileActivityMembersInjector;
import com.torrevo.driver.view.supervisor.CallSupervisorActivity;
import com.torrevo.driver.view.supervisor.CallSupervisorActivityMembersInjector;
import com.torrevo.driver.view.support.ReportProblemActivity;
import com.torrevo.driver.view.support.ReportProblemActivityInjector;
import com.torrevo.driver.view.widget.dialog.DeliverySkipConfirmationDialog;
import com.torrevo.driver.view.widget.dialog.DeliverySkipConfirmationDialog_MembersInjector;
import com.torrevo.driver.view.widget.dialog.JobUpdateDialog;
import com.torrevo.driver.view.widget.dialog.JobUpdateDialog_MembersInjector;
import com.torrevo.driver.view.widget.dialog.RestartAppDialog;
import com.torrevo.driver.view.widget.dialog.RestartAppDialog_MembersInjector;
import com.torrevo.driver.viewmodel.BalanceHistoryViewModel;
import com.torrevo.driver.viewmodel.DeliveryViewModelFactory;
import com.torrevo.driver.viewmodel.CountdownTimerViewModel;
import com.torrevo.driver.viewmodel.DeliveryViewModel;
import com.torrevo.driver.viewmodel.DriverViewModel;
import com.torrevo.driver.viewmodel.FlashlightViewModel;
import com.torrevo.driver.viewmodel.SignatureViewModelFactory;
import com.torrevo.driver.viewmodel.JobViewModel;
import com.torrevo.driver.viewmodel.BalanceHistoryViewModelFactory;
import com.torrevo.driver.viewmodel.ServerConfigViewModelFactory;
import com.torrevo.driver.viewmodel.NetworkViewModel;
import com.torrevo.driver.viewmodel.ToastViewModelFactory;
import com.torrevo.driver.viewmodel.OrderClaimViewModel;
import com.torrevo.driver.viewmodel.PaymentViewModel;
import com.torrevo.driver.viewmodel.RemoteConfigViewModel;
import com.torrevo.driver.viewmodel.ScheduleViewModel;
import com.torrevo.driver.viewmodel.ServerConfigViewModel;
import com.torrevo.driver.viewmodel.RemoteConfigViewModelFactory;
import com.torrevo.driver.viewmodel.OrderClaimViewModelFactory;
import com.torrevo.driver.viewmodel.SettingsViewModel;
import com.torrevo.driver.viewmodel.SignatureViewModel;
import com.torrevo.driver.viewmodel.DriverViewModelFactory;
import com.torrevo.driver.viewmodel.PaymentViewModelFactory;
import com.torrevo.driver.viewmodel.ToastViewModel;
import com.torrevo.driver.viewmodel.CountdownTimerViewModelFactory;
import com.torrevo.driver.viewmodel.ScheduleViewModelFactory;
import com.torrevo.driver.viewmodel.JobViewModelFactory;
import com.torrevo.driver.viewmodel.SettingsViewModelFactory;
import com.torrevo.driver.viewmodel.NetworkViewModelFactory;
import com.torrevo.driver.viewmodel.FlashlightViewModelFactory;
import com.torrevo.driver.location.state.LocationViewModelFactory;
import com.torrevo.driver.location.state.LocationViewModel;
import com.torrevo.driver.navigation.NavigationViewModelFactory;
import com.torrevo.driver.navigation.NavigationViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DaggerAppComponent implements AppComponent {
	/**
	 * Seven bindings below take this provider: sessionRepository, locationRepository,
	 * webSocketManager, jobModel, syncRepository, scheduleRepository and driverIssueReporter.
	 * Because it is DoubleCheck-wrapped, all of them resolve to the same EventBus object once it
	 * is built.
	 */
	private Provider<EventBus>	 eventBus;

	private Provider<NavigationViewModel>	 navigationViewModel;

	private Provider<PaymentStateHolder>	 paymentStateHolder;

	private Provider<FleetUseCase>	 fleetUseCase;

	private Provider<RideCostRepository>	 rideCostRepository;

	/**
	 * Holds an OkHttpClient.Builder, not a finished client. The same Builder object goes to both
	 * retrofitApiServiceProvider and driverApi, so any setting one of them applies to it is seen
	 * by the other.
	 */
	private Provider<okhttp3.OkHttpClient.Builder>	 okHttpClientBuilder;

	private Provider<StateUseCase>	 stateUseCase;

	private Provider<DeliveryStateStore>	 deliveryStateStore;

	private Provider<LogMessageUseCase>	 logMessageUseCase;

	private Provider<WebSocketManager>	 webSocketManager;

	/**
	 * Only stateTransitionModel takes this provider. Nothing is injected with the state machine
	 * directly.
	 */
	private Provider<DriverStateMachine>	 driverStateMachine;

	private Provider<GeofenceRepository>	 geofenceRepository;

	private Provider<RouteRepository>	 routeRepository;

	private Provider<SettingsMonitor>	 settingsMonitor;

	/**
	 * Backed by InstanceFactory rather than DoubleCheck. It only hands back the Application given
	 * to the Builder, so there is nothing to build or cache.
	 */
	private Provider<Application>	 application;

	/**
	 * Built from the shared OkHttp builder, proxyConfigurator, serverConfigRepository and logger.
	 * Its only consumer is driverApiDelegate.
	 */
	private Provider<NetworkModule.RetrofitApiServiceProvider>	 retrofitApiServiceProvider;

	private Provider<Context>	 context;

	/**
	 * Like the other view model fields, this one is not DoubleCheck-wrapped, so each get() builds
	 * a new DriverViewModel. Its only reader is the viewModelProviders map.
	 */
	private Provider<DriverViewModel>	 driverViewModel;

	private Provider<DeliveryViewModel>	 deliveryViewModel;

	private Provider<EventDispatcher>	 eventDispatcher;

	private Provider<DeliveryHistoryRepository>	 deliveryHistoryRepository;

	private Provider<ReportProblemPresenter>	 reportProblemPresenter;

	private Provider<NetworkMonitor>	 networkMonitor;

	private Provider<JobViewModel>	 jobViewModel;

	private Provider<CurrencyFormatters>	 currencyFormatters;

	/**
	 * Built from preferences alone and read only by jobModel.
	 */
	private Provider<JobData>	 jobData;

	/**
	 * The single logger instance. Most repositories, presenters and several injection targets
	 * below are handed this same object.
	 */
	private Provider<DriverLogger>	 logger;

	private Provider<CipherRepository>	 cipherRepository;

	/**
	 * Built from context and logger, not from appDatabase. webSocketManager and BackgroundService
	 * both receive the same instance.
	 */
	private Provider<SocketEventDAO>	 socketEventDao;

	private Provider<SyncRepository>	 syncRepository;

	private Provider<BalanceHistoryViewModel>	 balanceHistoryViewModel;

	private Provider<LocationViewModel>	 locationViewModel;

	private Provider<UserAgent>	 userAgent;

	private Provider<FlashlightViewModel>	 flashlightViewModel;

	/**
	 * Built from context alone. It is one of two preference stores; applicationPreferences is the
	 * other, and it also takes cipherRepository.
	 */
	private Provider<Preferences>	 preferences;

	private Provider<PermissionHandler>	 permissionHandler;

	private Provider<PaymentViewModel>	 paymentViewModel;

	/**
	 * Takes the shared OkHttp builder and serverConfigRepository but not proxyConfigurator. It
	 * reaches the repositories only through driverApiDelegate.
	 */
	private Provider<DriverApi>	 driverApi;

	private Provider<SessionRepository>	 sessionRepository;

	private Provider<RemoteConfigViewModel>	 remoteConfigViewModel;

	private Provider<JobRepository>	 jobRepository;

	private Provider<DriverSyncRepository>	 driverSyncRepository;

	private Provider<SettingsViewModel>	 settingsViewModel;

	private Provider<ServiceLauncher>	 serviceLauncher;

	private Provider<FeedbackNotifier>	 feedbackNotifier;

	private Provider<RideCostPresenter>	 rideCostPresenter;

	private Provider<JobPresenter>	 jobPresenter;

	private Provider<SignatureViewModel>	 signatureViewModel;

	private Provider<CoroutineDispatcher>	 coroutineDispatcher;

	private Provider<ToastViewModel>	 toastViewModel;

	/**
	 * Assigned without DoubleCheck, so every get() runs the module factory again. Its only reader
	 * is remoteConfigViewModel.
	 */
	private Provider<ForceUpdateConfig>	 forceUpdateConfig;

	/**
	 * A single factory instance shared by every activity, fragment and dialog below that receives
	 * a view model factory. It reads the view model providers through viewModelProviders.
	 */
	private Provider<ViewModelFactory>	 viewModelFactory;

	private Provider<EventRepository>	 eventRepository;

	private Provider<DriverIssueReporter>	 driverIssueReporter;

	private Provider<NetworkConfigRepository>	 networkConfigRepository;

	private Provider<SignatureSubmitter>	 signatureSubmitter;

	private Provider<BalanceHistoryRepository>	 balanceHistoryRepository;

	private Provider<NetworkViewModel>	 networkViewModel;

	private Provider<TimerRepository>	 timerRepository;

	private Provider<ProxyConfigurator>	 proxyConfigurator;

	/**
	 * Taken by locationRepository, eventRepository and eventDispatcher, so all three use the same
	 * database object.
	 */
	private Provider<AppDatabase>	 appDatabase;

	/**
	 * Central job state. syncRepository, jobRepository, routeRepository, signatureSubmitter,
	 * jobPresenter and four view models are all given this one instance, and MapManager receives
	 * it as its local store.
	 */
	private Provider<JobModel>	 jobModel;

	private Provider<AppForegroundState>	 appForegroundState;

	private Provider<HeaderInterceptor>	 headerInterceptor;

	private Provider<ServerUrlInterceptor>	 serverUrlInterceptor;

	private Provider<LocationRepository>	 locationRepository;

	private Provider<EventParser>	 eventParser;

	private Provider<OrderClaimViewModel>	 orderClaimViewModel;

	private Provider<CountdownTimerViewModel>	 countdownTimerViewModel;

	private Provider<ScheduleRepository>	 scheduleRepository;

	private Provider<OrderClaimRepository>	 claimOrderRepository;

	private Provider<DirectionsApi>	 directionsApi;

	private Provider<UpdateUserRepository>	 updateUserRepository;

	/**
	 * Wraps driverStateMachine and logger. Session, location, notification, job, sync, state,
	 * presenter and route code all share it, and LocationService receives it as its driver status
	 * provider.
	 */
	private Provider<StateTransitionModel>	 stateTransitionModel;

	/**
	 * Unlike preferences, it is built with cipherRepository as well as context. The header
	 * interceptor, proxy and network config code, settings view model, MapManager and
	 * LocaleProvider read this store.
	 */
	private Provider<ApplicationPreferences>	 applicationPreferences;

	private Provider<ScheduleViewModel>	 scheduleViewModel;

	private Provider<DeliveryHistoryPresenter>	 deliveryHistoryPresenter;

	/**
	 * Produced by SettingsFactory from preferences. The URL interceptor, both API routes,
	 * webSocketManager, the server config view model and DriverApplication all read this same
	 * instance.
	 */
	private Provider<ServerConfigRepository>	 serverConfigRepository;

	/**
	 * A provider of a map from view model class to that class's unscoped provider. It is filled
	 * once at the end of the view model section of initialize.
	 */
	private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

	/**
	 * Joins the Retrofit provider route and driverApi into one object. Ten repositories below take
	 * it, so it is the shared way into both API routes.
	 */
	private Provider<DriverApiDelegate>	 driverApiDelegate;

	private Provider<ServerConfigViewModel>	 serverConfigViewModel;

	private Provider<LoginPresenter>	 loginPresenter;

	private Provider<DriverRepository>	 driverRepository;

	private Provider<DriverNotificationManager>	 driverNotificationManager;

	/**
	 * Entry point for creating the component. Call application(...) on the returned Builder before
	 * build(); otherwise build() fails its requirement check.
	 */
	public static AppComponent.Builder builder() {
		return new Builder();
	}

	/**
	 * On a fresh component this call builds much of the network graph. For example,
	 * serviceLauncher.get() builds a ServiceLauncher from context.get(), which builds the Context
	 * from the stored Application. driverRepository.get() builds driverApiDelegate, which in turn
	 * builds the Retrofit provider, the OkHttp builder, both interceptors, userAgent and both
	 * preference stores. A second inject call gets the same cached objects back.
	 */
	private DriverApplication injectDriverApplication(DriverApplication instance) {
		DriverApplication_MembersInjector.injectServiceLauncher(instance, serviceLauncher.get());
		DriverApplication_MembersInjector.injectServerConfigRepository(instance, serverConfigRepository.get());
		DriverApplication_MembersInjector.injectLocationRepository(instance, locationRepository.get());
		DriverApplication_MembersInjector.injectDriverRepository(instance, driverRepository.get());
		DriverApplication_MembersInjector.injectNetworkConfigRepository(instance, networkConfigRepository.get());
		DriverApplication_MembersInjector.injectProxyConfigurator(instance, proxyConfigurator.get());
		return instance;
	}

	/**
	 * Only Builder.build() calls this constructor. All setup happens in initialize, so the
	 * component is fully wired before build() returns.
	 */
	private DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam,
			EventModule eventModuleParam,
			UtilityModule utilityModuleParam,
			SocketModule socketModuleParam,
			UiModule uiModuleParam,
			RepositoryModule repositoryModuleParam,
			Application applicationParam) {

		initialize(appModuleParam, networkModuleParam, eventModuleParam, utilityModuleParam, socketModuleParam, uiModuleParam, repositoryModuleParam, applicationParam);

	}

	/**
	 * Assigns every provider field in dependency order. Each factory receives Provider references,
	 * not objects, so a field passed in must already be assigned. A field that is assigned further
	 * down is still null at this point. No service object is built during this pass; objects
	 * appear only when an inject helper or another provider first calls get().
	 */
	private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam,
			final EventModule eventModuleParam,
			final UtilityModule utilityModuleParam,
			final SocketModule socketModuleParam,
			final UiModule uiModuleParam,
			final RepositoryModule repositoryModuleParam,
			final Application applicationParam) {

		// Must come first, because ContextFactory below takes this provider. The Builder has
		// already rejected a null Application.
		this.application = InstanceFactory.create(applicationParam);

		// ContextFactory receives the application provider, not the Application itself, so the
		// Context is only resolved on the first get(). About a dozen bindings below build from
		// this provider.
		this.context = DoubleCheck.provider(ContextFactory.create(appModuleParam, application));

		// Built from context alone. DriverApplication, BootCompletedReceiver, BackgroundService,
		// locationRepository and navigationViewModel all receive this same launcher.
		this.serviceLauncher = DoubleCheck.provider(ServiceLauncherFactory.create(repositoryModuleParam,
						context));

		this.preferences = DoubleCheck.provider(PreferencesFactory.create(appModuleParam,
						context));

		this.serverConfigRepository = DoubleCheck.provider(SettingsFactory.create(repositoryModuleParam,
						preferences));

		// Takes no other provider, only the module.
		this.driverStateMachine = DoubleCheck.provider(DriverStateMachineFactory.create(utilityModuleParam));

		this.logger = DoubleCheck.provider(DriverLoggerFactory.create(appModuleParam,
						preferences));

		// Needs driverStateMachine and logger, which are assigned just above. Nine bindings below
		// take it, starting with sessionRepository.
		this.stateTransitionModel = DoubleCheck.provider(StateTransitionModelFactory.create(repositoryModuleParam,
						driverStateMachine, logger));

		// Built from the module alone. It must come before applicationPreferences and
		// networkConfigRepository, which both take it.
		this.cipherRepository = DoubleCheck.provider(ProviderForCipherRepository.create(repositoryModuleParam));

		// Needs cipherRepository from the line above in addition to context.
		this.applicationPreferences = DoubleCheck.provider(ApplicationPreferencesFactory.create(appModuleParam,
						context, cipherRepository));

		this.userAgent = DoubleCheck.provider(UserAgentFactory.create(networkModuleParam,
						context));

		this.headerInterceptor = DoubleCheck.provider(HeaderInterceptorFactory.create(networkModuleParam,
						context, preferences, applicationPreferences, userAgent));

		this.serverUrlInterceptor = DoubleCheck.provider(ServerUrlInterceptorFactory.create(networkModuleParam,
						serverConfigRepository));

		// Combines the header and server-URL interceptors into the one shared Builder.
		this.okHttpClientBuilder = DoubleCheck.provider(ApiClientFactory.create(networkModuleParam,
						headerInterceptor, serverUrlInterceptor));

		this.proxyConfigurator = DoubleCheck.provider(ProxyConfiguratorFactory.create(repositoryModuleParam,
						applicationPreferences, logger));

		this.retrofitApiServiceProvider = DoubleCheck.provider(RetrofitApiServiceProviderFactory.create(networkModuleParam,
						okHttpClientBuilder, proxyConfigurator, serverConfigRepository, logger));

		this.driverApi = DoubleCheck.provider(DriverApiFactory.create(networkModuleParam,
						okHttpClientBuilder, serverConfigRepository));

		// Both API routes must exist before this line. Every repository below that talks to the
		// server is given this delegate.
		this.driverApiDelegate = DoubleCheck.provider(DriverApiDelegateFactory.create(networkModuleParam,
						retrofitApiServiceProvider, driverApi));

		// Built from the API delegate, preferences and logger. DriverApplication,
		// geofenceRepository, sessionRepository, locationRepository and MapManager all share it.
		this.driverRepository = DoubleCheck.provider(DriverRepositoryFactory.create(repositoryModuleParam,
						driverApiDelegate, preferences, logger));

		// Built from context only. Location, event storage and event dispatch code share this one
		// instance.
		this.appDatabase = DoubleCheck.provider(DatabaseFactory.create(appModuleParam,
						context));

		// The one connectivity monitor. Session, notification, ride cost, web socket, sync,
		// delivery history code and networkViewModel all receive it.
		this.networkMonitor = DoubleCheck.provider(NetworkMonitorFactory.create(repositoryModuleParam,
						context));

		// Needs only the module. It is placed just before sessionRepository, which is the first
		// binding to take it.
		this.eventBus = DoubleCheck.provider(EventBusFactory.create(eventModuleParam));

		// Takes nine providers, among them the headerInterceptor that is also inside the OkHttp
		// builder. locationRepository, driverNotificationManager and later bindings need this line
		// to run first.
		this.sessionRepository = DoubleCheck.provider(SessionFactory.create(repositoryModuleParam,
						driverApiDelegate, preferences, stateTransitionModel, logger, driverRepository,
						networkMonitor, headerInterceptor, eventBus));

		// Depends on sessionRepository, serviceLauncher and appDatabase, so it must follow all
		// three. LocationService, MapManager, DriverApplication and several view models receive
		// it.
		this.locationRepository = DoubleCheck.provider(LocationRepositoryFactory.create(repositoryModuleParam,
						stateTransitionModel, preferences, driverRepository, serviceLauncher, appDatabase,
						sessionRepository, eventBus, logger));

		// Built from the API delegate, applicationPreferences, cipherRepository and logger. Only
		// DriverApplication is injected with it directly.
		this.networkConfigRepository = DoubleCheck.provider(NetworkConfigRepositoryFactory.create(repositoryModuleParam,
						driverApiDelegate, applicationPreferences, cipherRepository, logger));

		// Needs context, stateTransitionModel, networkMonitor and sessionRepository.
		// LocationService and BackgroundService both receive this one manager.
		this.driverNotificationManager = DoubleCheck.provider(DriverNotificationManagerFactory.create(repositoryModuleParam,
						context, stateTransitionModel, networkMonitor, sessionRepository));

		this.deliveryStateStore = DoubleCheck.provider(DeliveryStateStoreFactory.create(repositoryModuleParam,
						context));

		// Combines driverRepository and locationRepository. jobModel and jobPresenter read it.
		this.geofenceRepository = DoubleCheck.provider(GeofenceRepositoryFactory.create(repositoryModuleParam,
						driverRepository, locationRepository));

		this.rideCostRepository = DoubleCheck.provider(RideCostRepositoryFactory.create(repositoryModuleParam,
						driverApiDelegate, preferences, networkMonitor, logger));

		// Needs deliveryStateStore and rideCostRepository, which are assigned on the two steps
		// just above.
		this.paymentStateHolder = DoubleCheck.provider(PaymentStateHolderFactory.create(repositoryModuleParam,
						deliveryStateStore, rideCostRepository, logger));

		// A single dispatcher from AppModule. claimOrderRepository and balanceHistoryRepository
		// both run on it.
		this.coroutineDispatcher = DoubleCheck.provider(CoroutineDispatcherFactory.create(appModuleParam));

		this.claimOrderRepository = DoubleCheck.provider(OrderClaimRepositoryFactory.create(repositoryModuleParam,
						driverApiDelegate, coroutineDispatcher));

		// Built from preferences and consumed only by jobModel below.
		this.jobData = DoubleCheck.provider(JobDataFactory.create(appModuleParam,
						preferences));

		this.socketEventDao = DoubleCheck.provider(SocketEventDAOFactory.create(appModuleParam,
						context, logger));

		this.eventRepository = DoubleCheck.provider(EventRepositoryFactory.create(repositoryModuleParam,
						appDatabase));

		this.eventParser = DoubleCheck.provider(EventParserFactory.create(eventModuleParam));

		// Takes appDatabase and logger. It is one of the twelve inputs of webSocketManager, so it
		// must come first.
		this.eventDispatcher = DoubleCheck.provider(EventDispatcherFactory.create(eventModuleParam,
						appDatabase, logger));

		// Takes twelve providers, from context through proxyConfigurator. Every one of them is
		// assigned above this line, and jobModel and BackgroundService depend on this manager.
		this.webSocketManager = DoubleCheck.provider(WebSocketManagerFactory.create(socketModuleParam,
						context, socketEventDao, preferences, eventRepository, eventBus, eventParser,
						eventDispatcher, networkMonitor, serverConfigRepository, userAgent, logger,
						proxyConfigurator));

		// Takes eleven providers, including webSocketManager, claimOrderRepository and
		// paymentStateHolder. That is why the steps from deliveryStateStore to webSocketManager
		// come before it.
		this.jobModel = DoubleCheck.provider(JobFactory.create(repositoryModuleParam,
						stateTransitionModel, deliveryStateStore, geofenceRepository, preferences, eventBus,
						paymentStateHolder, claimOrderRepository, logger, sessionRepository, jobData,
						webSocketManager));

		// Needs jobModel, so it sits after it. scheduleRepository, driverSyncRepository,
		// stateUseCase, jobPresenter and driverViewModel all build on this one sync repository.
		this.syncRepository = DoubleCheck.provider(SyncRepositoryFactory.create(repositoryModuleParam,
						jobModel, networkMonitor, stateTransitionModel, eventBus, logger, preferences,
						sessionRepository));

		// Combines syncRepository and eventBus. driverSyncRepository, scheduleViewModel and
		// GeofenceMapController use it.
		this.scheduleRepository = DoubleCheck.provider(ScheduleFactory.create(repositoryModuleParam,
						syncRepository, eventBus));

		// Depends on both syncRepository and scheduleRepository, so it must follow them.
		// stateUseCase and scheduleViewModel take it.
		this.driverSyncRepository = DoubleCheck.provider(DriverSyncRepositoryFactory.create(repositoryModuleParam,
						driverApiDelegate, stateTransitionModel, syncRepository, scheduleRepository,
						locationRepository, logger));

		this.appForegroundState = DoubleCheck.provider(AppForegroundStateFactory.create(repositoryModuleParam));

		// Combines session, sync and foreground-state providers. Three activities,
		// StatusSliderFragment and BackgroundService receive this single StateUseCase.
		this.stateUseCase = DoubleCheck.provider(StateUseCaseFactory.create(uiModuleParam, context,
						stateTransitionModel, driverSyncRepository, syncRepository, sessionRepository,
						appForegroundState, logger));

		// Built from context only. jobPresenter, toastViewModel, navigationViewModel and
		// loginPresenter share this notifier.
		this.feedbackNotifier = DoubleCheck.provider(FeedbackNotifierFactory.create(repositoryModuleParam,
						context));

		// It receives the Application rather than the Context, and feedbackNotifier is wired just
		// before it.
		this.jobPresenter = DoubleCheck.provider(JobPresenterFactory.create(uiModuleParam,
						application, stateTransitionModel, jobModel, geofenceRepository, feedbackNotifier,
						driverNotificationManager, rideCostRepository, syncRepository, logger));

		// Built from the module alone and read only by countdownTimerViewModel.
		this.timerRepository = DoubleCheck.provider(ProviderForTimerRepository.create(repositoryModuleParam));

		// The first view model provider. Its factory is used directly, without DoubleCheck, so
		// each get() gives a new CountdownTimerViewModel.
		this.countdownTimerViewModel = CountdownTimerViewModelFactory.create(timerRepository,
				context);

		this.locationViewModel = LocationViewModelFactory.create(locationRepository);

		this.orderClaimViewModel = OrderClaimViewModelFactory.create(claimOrderRepository,
				locationRepository, preferences, logger);

		this.deliveryViewModel = DeliveryViewModelFactory.create(deliveryStateStore,
				jobModel);

		this.scheduleViewModel = ScheduleViewModelFactory.create(scheduleRepository,
				driverSyncRepository);

		this.driverViewModel = DriverViewModelFactory.create(driverRepository,
				syncRepository, locationRepository);

		// A scoped repository placed in the view model section, because jobViewModel on the line
		// after needs it.
		this.jobRepository = DoubleCheck.provider(JobRepositoryFactory.create(repositoryModuleParam,
						driverApiDelegate, jobModel));

		this.jobViewModel = JobViewModelFactory.create(jobRepository,
				jobModel);

		// Takes only the API delegate. Its sole reader is settingsViewModel.
		this.updateUserRepository = DoubleCheck.provider(UpdateUserRepositoryFactory.create(repositoryModuleParam,
						driverApiDelegate));

		this.settingsViewModel = SettingsViewModelFactory.create(applicationPreferences,
				updateUserRepository);

		this.networkViewModel = NetworkViewModelFactory.create(networkMonitor);

		this.toastViewModel = ToastViewModelFactory.create(feedbackNotifier);

		// Built from context and preferences. Both paymentViewModel and balanceHistoryViewModel
		// format amounts with this shared instance.
		this.currencyFormatters = DoubleCheck.provider(CurrencyFormattersFactory.create(repositoryModuleParam,
						context, preferences));

		this.paymentViewModel = PaymentViewModelFactory.create(paymentStateHolder,
				jobModel, currencyFormatters);

		// The module method is named NetworkServiceFactory, but this is the provider for
		// directionsApi. It is built from context only and does not take the shared OkHttp
		// builder.
		this.directionsApi = DoubleCheck.provider(NetworkServiceFactory.create(networkModuleParam,
						context));

		// Needs directionsApi, jobModel, sessionRepository, stateTransitionModel and
		// locationRepository. navigationViewModel and MapManager take this one repository.
		this.routeRepository = DoubleCheck.provider(RouteRepositoryFactory.create(repositoryModuleParam,
						directionsApi, jobModel, sessionRepository, stateTransitionModel, locationRepository));

		this.navigationViewModel = NavigationViewModelFactory.create(routeRepository,
				serviceLauncher, feedbackNotifier, preferences, logger);

		this.serverConfigViewModel = ServerConfigViewModelFactory.create(serverConfigRepository);

		// Built from context and jobModel and used only by signatureViewModel.
		this.signatureSubmitter = DoubleCheck.provider(SignatureSubmitterFactory.create(repositoryModuleParam,
						context, jobModel));

		this.signatureViewModel = SignatureViewModelFactory.create(signatureSubmitter);

		// Uses the same dispatcher as claimOrderRepository.
		this.balanceHistoryRepository = DoubleCheck.provider(ProviderForBalanceHistoryRepository.create(repositoryModuleParam,
						driverApiDelegate, coroutineDispatcher));

		this.balanceHistoryViewModel = BalanceHistoryViewModelFactory.create(balanceHistoryRepository,
				currencyFormatters);

		// Set without DoubleCheck, unlike the other module bindings, so remoteConfigViewModel gets
		// a new config object on each build.
		this.forceUpdateConfig = ForceUpdateConfigFactory.create(repositoryModuleParam);

		this.remoteConfigViewModel = RemoteConfigViewModelFactory.create(forceUpdateConfig,
				logger);

		this.flashlightViewModel = FlashlightViewModelFactory.create(preferences);

		// 17 is the expected size, which matches the seventeen put calls below. Adding a view
		// model means adding a put here.
		MapProviderFactory.Builder mapBuilder = MapProviderFactory.builder(17);
		// Each key is the view model's class and each value is that view model's unscoped
		// provider. Looking up a class and calling get() therefore yields a fresh view model.
		mapBuilder.put(CountdownTimerViewModel.class, countdownTimerViewModel);
		mapBuilder.put(LocationViewModel.class, locationViewModel);
		mapBuilder.put(OrderClaimViewModel.class, orderClaimViewModel);
		mapBuilder.put(DeliveryViewModel.class, deliveryViewModel);
		mapBuilder.put(ScheduleViewModel.class, scheduleViewModel);
		mapBuilder.put(DriverViewModel.class, driverViewModel);
		mapBuilder.put(JobViewModel.class, jobViewModel);
		mapBuilder.put(SettingsViewModel.class, settingsViewModel);
		mapBuilder.put(NetworkViewModel.class, networkViewModel);
		mapBuilder.put(ToastViewModel.class, toastViewModel);
		mapBuilder.put(PaymentViewModel.class, paymentViewModel);
		mapBuilder.put(NavigationViewModel.class, navigationViewModel);
		mapBuilder.put(ServerConfigViewModel.class, serverConfigViewModel);
		mapBuilder.put(SignatureViewModel.class, signatureViewModel);
		mapBuilder.put(BalanceHistoryViewModel.class, balanceHistoryViewModel);
		mapBuilder.put(RemoteConfigViewModel.class, remoteConfigViewModel);
		mapBuilder.put(FlashlightViewModel.class, flashlightViewModel);
		// Must follow every view model assignment above. put stores the provider reference held in
		// the field at that moment, so a field that is still null would put null into the map.
		this.viewModelProviders = mapBuilder.build();

		// Needs the finished map, so it comes after the map's build. Every injected view model
		// factory below is this single instance.
		this.viewModelFactory = DoubleCheck.provider(ViewModelFactoryFactory.create(viewModelProviders));

		// Built from locationRepository. It is injected into BaseMainActivity and
		// PermissionActivity.
		this.permissionHandler = DoubleCheck.provider(PermissionHandlerFactory.create(uiModuleParam,
						locationRepository));

		// Built from rideCostRepository. BaseMainActivity and RideCostFragment share it.
		this.rideCostPresenter = DoubleCheck.provider(ProviderForRideCostPresenter.create(uiModuleParam,
						rideCostRepository));

		// Built from context and logger. BaseMainActivity, ProvidersChangedReceiver and
		// DialogManager receive the same monitor.
		this.settingsMonitor = DoubleCheck.provider(SettingsMonitorFactory.create(uiModuleParam, context,
						logger));

		// Wraps the logger and is the log presenter handed to most screens below.
		this.logMessageUseCase = DoubleCheck.provider(LogMessageUseCaseFactory.create(uiModuleParam, logger));

		// Built from context, sessionRepository and feedbackNotifier. ProfileActivity,
		// SplashActivity and LoginActivity share it.
		this.loginPresenter = DoubleCheck.provider(LoginPresenterFactory.create(uiModuleParam,
						context, sessionRepository, feedbackNotifier));

		// Needs eventBus. reportProblemPresenter takes it on the next step.
		this.driverIssueReporter = DoubleCheck.provider(DriverIssueReporterFactory.create(repositoryModuleParam,
						eventBus));

		this.reportProblemPresenter = DoubleCheck.provider(ReportProblemPresenterFactory.create(uiModuleParam,
						driverIssueReporter));

		this.fleetUseCase = DoubleCheck.provider(FleetUseCaseFactory.create(uiModuleParam,
						driverRepository));

		// Built from the API delegate, driverRepository, networkMonitor and logger. Only
		// deliveryHistoryPresenter reads it.
		this.deliveryHistoryRepository = DoubleCheck.provider(DeliveryHistoryRepositoryFactory.create(repositoryModuleParam,
						driverApiDelegate, driverRepository, networkMonitor, logger));

		this.deliveryHistoryPresenter = DoubleCheck.provider(DeliveryHistoryPresenterFactory.create(uiModuleParam,
						deliveryHistoryRepository));
	}

	/**
	 * All three fields get shared objects: locationRepository as the location handler,
	 * driverNotificationManager as the notification provider and stateTransitionModel as the
	 * driver status provider.
	 */
	private LocationService injectLocationService(LocationService instance) {
		LocationServiceMembersInjector.injectLocationHandler(instance, locationRepository.get());
		LocationServiceMembersInjector.injectNotificationProvider(instance, driverNotificationManager.get());
		LocationServiceMembersInjector.injectDriverStatusProvider(instance, stateTransitionModel.get());
		return instance;
	}

	/**
	 * Gets the same launcher and logger singletons that DriverApplication and BackgroundService
	 * use.
	 */
	private BootCompletedReceiver injectBootCompletedReceiver(BootCompletedReceiver instance) {
		BootCompletedReceiver_MembersInjector.injectServiceLauncher(instance, serviceLauncher.get());
		BootCompletedReceiver_MembersInjector.injectLogger(instance, logger.get());
		return instance;
	}

	/**
	 * Nine injections in all. If nothing else has run yet, the jobPresenter and webSocketManager
	 * get() calls build jobModel, the event pipeline and the sync chain. The order of these calls
	 * only changes which object is built first, not which object ends up in each field.
	 */
	private BackgroundService injectBackgroundService(BackgroundService instance) {
		BackgroundService_MembersInjector.injectStatePresenter(instance, stateUseCase.get());
		BackgroundService_MembersInjector.injectJobPresenter(instance, jobPresenter.get());
		BackgroundService_MembersInjector.injectDriverNotificationManager(instance, driverNotificationManager.get());
		BackgroundService_MembersInjector.injectServiceLauncher(instance, serviceLauncher.get());
		BackgroundService_MembersInjector.injectPreferences(instance, preferences.get());
		BackgroundService_MembersInjector.injectSocketEventDao(instance, socketEventDao.get());
		BackgroundService_MembersInjector.injectWebSocketManager(instance, webSocketManager.get());
		BackgroundService_MembersInjector.injectSessionRepository(instance, sessionRepository.get());
		BackgroundService_MembersInjector.injectLogger(instance, logger.get());
		return instance;
	}

	/**
	 * Sets only the view model factory.
	 */
	private BaseActivity injectBaseActivity(BaseActivity instance) {
		ActivityFieldInjector.injectViewModelFactory(instance, viewModelFactory.get());
		return instance;
	}

	/**
	 * Does the same as the BaseActivity helper and then adds stateUseCase.
	 */
	private JobAwareActivity injectJobAwareActivity(JobAwareActivity instance) {
		ActivityFieldInjector.injectViewModelFactory(instance, viewModelFactory.get());
		JobAwareActivityInjector.injectStateUseCase(instance, stateUseCase.get());
		return instance;
	}

	/**
	 * stateUseCase.get() is called twice, once through JobAwareActivityInjector and once as the
	 * state presenter. Both return the same singleton, so both fields end up holding one object.
	 */
	private BaseMainActivity injectBaseMainActivity(BaseMainActivity instance) {
		ActivityFieldInjector.injectViewModelFactory(instance, viewModelFactory.get());
		JobAwareActivityInjector.injectStateUseCase(instance, stateUseCase.get());
		MainActivity_MembersInjector.injectStatePresenter(instance, stateUseCase.get());
		MainActivity_MembersInjector.injectJobPresenter(instance, jobPresenter.get());
		MainActivity_MembersInjector.injectPermissionPresenter(instance, permissionHandler.get());
		MainActivity_MembersInjector.injectJobRidePresenter(instance, rideCostPresenter.get());
		MainActivity_MembersInjector.injectSettingsPresenter(instance, settingsMonitor.get());
		MainActivity_MembersInjector.injectLogPresenter(instance, logMessageUseCase.get());
		return instance;
	}

	/**
	 * As in the main activity, the same stateUseCase instance goes into two fields through two
	 * injector classes.
	 */
	private NewJobActivity injectNewJobActivity(NewJobActivity instance) {
		ActivityFieldInjector.injectViewModelFactory(instance, viewModelFactory.get());
		JobAwareActivityInjector.injectStateUseCase(instance, stateUseCase.get());
		NewJobActivity_MembersInjector.injectStatePresenter(instance, stateUseCase.get());
		NewJobActivity_MembersInjector.injectLogPresenter(instance, logMessageUseCase.get());
		return instance;
	}

	private ProfileActivity injectProfileActivity(ProfileActivity instance) {
		ActivityFieldInjector.injectViewModelFactory(instance, viewModelFactory.get());
		ProfileActivityMembersInjector.injectEntryPresenter(instance, loginPresenter.get());
		return instance;
	}

	/**
	 * Unlike most activities here, it sets its view model factory through
	 * SplashActivity_MembersInjector rather than ActivityFieldInjector.
	 */
	private SplashActivity injectSplashActivity(SplashActivity instance) {
		SplashActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
		SplashActivity_MembersInjector.injectEntryPresenter(instance, loginPresenter.get());
		SplashActivity_MembersInjector.injectLogPresenter(instance, logMessageUseCase.get());
		return instance;
	}

	private LoginActivity injectLoginActivity(LoginActivity instance) {
		ActivityFieldInjector.injectViewModelFactory(instance, viewModelFactory.get());
		LoginActivity_MembersInjector.injectEntryPresenter(instance, loginPresenter.get());
		LoginActivity_MembersInjector.injectLogPresenter(instance, logMessageUseCase.get());
		return instance;
	}

	/**
	 * Gets the same permissionHandler singleton as BaseMainActivity.
	 */
	private PermissionActivity injectPermissionActivity(PermissionActivity instance) {
		ActivityFieldInjector.injectViewModelFactory(instance, viewModelFactory.get());
		PermissionActivityMembersInjector.injectPermissionHandler(instance, permissionHandler.get());
		return instance;
	}

	/**
	 * Gets no view model factory, only jobPresenter and the log presenter.
	 */
	private NewJobFragment injectNewJobFragment(NewJobFragment instance) {
		NewJobFragmentMembersInjector.injectJobPresenter(instance, jobPresenter.get());
		NewJobFragmentMembersInjector.injectLogPresenter(instance, logMessageUseCase.get());
		return instance;
	}

	private StatusSliderFragment injectStatusSliderFragment(StatusSliderFragment instance) {
		StatusSliderFragmentInjector.injectPresenter(instance, stateUseCase.get());
		return instance;
	}

	private ActionDeliveriesFragment injectActionDeliveriesFragment(ActionDeliveriesFragment instance) {
		DeliveriesFragmentInjector.injectViewModelFactory(instance, viewModelFactory.get());
		DeliveriesFragmentInjector.injectJobPresenter(instance, jobPresenter.get());
		DeliveriesFragmentInjector.injectLogPresenter(instance, logMessageUseCase.get());
		return instance;
	}

	private ActionCashFragment injectActionCashFragment(ActionCashFragment instance) {
		PaymentFragmentInjector.injectViewModelFactory(instance, viewModelFactory.get());
		PaymentFragmentInjector.injectJobPresenter(instance, jobPresenter.get());
		PaymentFragmentInjector.injectLogPresenter(instance, logMessageUseCase.get());
		return instance;
	}

	/**
	 * The helper is named injectJobFragment, but it takes a JobPointHeaderFragment and sets only
	 * its job presenter.
	 */
	private JobPointHeaderFragment injectJobFragment(JobPointHeaderFragment instance) {
		JobPointHeaderFragmentInjector.injectJobPresenter(instance, jobPresenter.get());
		return instance;
	}

	private MessageDialog injectMessageDialog(MessageDialog instance) {
		MessageDialog_MembersInjector.injectJobPresenter(instance, jobPresenter.get());
		return instance;
	}

	/**
	 * Sets only the view model factory.
	 */
	private DeliverySkipConfirmationDialog injectDeliverySkipConfirmationDialog(DeliverySkipConfirmationDialog instance) {
		DeliverySkipConfirmationDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
		return instance;
	}

	private JobCanceledFragment injectJobCanceledFragment(JobCanceledFragment instance) {
		JobCanceledFragmentInjector.injectViewModelFactory(instance, viewModelFactory.get());
		JobCanceledFragmentInjector.injectJobPresenter(instance, jobPresenter.get());
		return instance;
	}

	private ReportProblemActivity injectReportProblemActivity(ReportProblemActivity instance) {
		ActivityFieldInjector.injectViewModelFactory(instance, viewModelFactory.get());
		ReportProblemActivityInjector.injectPresenter(instance, reportProblemPresenter.get());
		return instance;
	}

	/**
	 * A broadcast receiver that gets the same jobPresenter singleton as the activities and
	 * fragments.
	 */
	private NewJobReceiver injectNewJobReceiver(NewJobReceiver instance) {
		JobEventInjector.injectJobPresenter(instance, jobPresenter.get());
		return instance;
	}

	/**
	 * fleetUseCase, built from driverRepository, becomes this activity's presenter.
	 */
	private CallSupervisorActivity injectCallSupervisorActivity(CallSupervisorActivity instance) {
		ActivityFieldInjector.injectViewModelFactory(instance, viewModelFactory.get());
		CallSupervisorActivityMembersInjector.injectPresenter(instance, fleetUseCase.get());
		return instance;
	}

	/**
	 * Gets the scoped delivery history presenter and the shared log presenter.
	 */
	private DeliveryHistoryActivity injectDeliveryHistoryActivity(DeliveryHistoryActivity instance) {
		ActivityFieldInjector.injectViewModelFactory(instance, viewModelFactory.get());
		DeliveryHistoryActivity_MembersInjector.injectDeliveryHistoryPresenter(instance, deliveryHistoryPresenter.get());
		DeliveryHistoryActivity_MembersInjector.injectLogPresenter(instance, logMessageUseCase.get());
		return instance;
	}

	private JobUpdateDialog injectJobUpdateDialog(JobUpdateDialog instance) {
		JobUpdateDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
		JobUpdateDialog_MembersInjector.injectJobPresenter(instance, jobPresenter.get());
		return instance;
	}

	private RidePickupFragment injectRidePickupFragment(RidePickupFragment instance) {
		PickupFragmentInjector.injectJobPresenter(instance, jobPresenter.get());
		PickupFragmentInjector.injectLogPresenter(instance, logMessageUseCase.get());
		return instance;
	}

	/**
	 * jobPresenter is passed in as the adapter's point type provider, so the adapter reads from
	 * the same presenter object as the other job screens.
	 */
	private JobProgressAdapter injectJobProgressAdapter(JobProgressAdapter instance) {
		JobProgressAdapter_MembersInjector.injectPointTypeProvider(instance, jobPresenter.get());
		return instance;
	}

	/**
	 * Gets settingsMonitor, the same object held by BaseMainActivity and DialogManager.
	 */
	private ProvidersChangedReceiver injectProvidersChangedReceiver(ProvidersChangedReceiver instance) {
		ProvidersChangedReceiver_MembersInjector.injectSettingsPresenter(instance, settingsMonitor.get());
		return instance;
	}

	private SignatureFragment injectSignatureFragment(SignatureFragment instance) {
		SignatureFragmentInjector.injectViewModelFactory(instance, viewModelFactory.get());
		SignatureFragmentInjector.injectLogPresenter(instance, logMessageUseCase.get());
		return instance;
	}

	/**
	 * Gets two scoped presenters, so it shares state with every other holder of jobPresenter and
	 * settingsMonitor.
	 */
	private DialogManager injectDialogManager(DialogManager instance) {
		DialogManager_MembersInjector.injectJobPresenter(instance, jobPresenter.get());
		DialogManager_MembersInjector.injectSettingsPresenter(instance, settingsMonitor.get());
		return instance;
	}

	/**
	 * Gets both jobPresenter and rideCostPresenter, which are the same instances BaseMainActivity
	 * holds.
	 */
	private RideCostFragment injectRideCostFragment(RideCostFragment instance) {
		RideCostFragmentInjector.injectJobPresenter(instance, jobPresenter.get());
		RideCostFragmentInjector.injectJobRidePresenter(instance, rideCostPresenter.get());
		RideCostFragmentInjector.injectLogPresenter(instance, logMessageUseCase.get());
		return instance;
	}

	private JobProgressDetailsActivity injectJobProgressDetailsActivity(JobProgressDetailsActivity instance) {
		ActivityFieldInjector.injectViewModelFactory(instance, viewModelFactory.get());
		JobProgressDetailsActivity_MembersInjector.injectJobPresenter(instance, jobPresenter.get());
		JobProgressDetailsActivity_MembersInjector.injectLogPresenter(instance, logMessageUseCase.get());
		return instance;
	}

	/**
	 * The helper is named injectIncomingJobFragment for an IncomingHeaderFragment, and it sets
	 * only the log presenter.
	 */
	private IncomingHeaderFragment injectIncomingJobFragment(IncomingHeaderFragment instance) {
		IncomingHeaderFragmentInjector.injectLogPresenter(instance, logMessageUseCase.get());
		return instance;
	}

	private ConfirmDeliveryActivity injectConfirmDeliveryActivity(ConfirmDeliveryActivity instance) {
		ActivityFieldInjector.injectViewModelFactory(instance, viewModelFactory.get());
		ConfirmDeliveryActivityInjector.injectLogPresenter(instance, logMessageUseCase.get());
		return instance;
	}

	/**
	 * Like every public inject overload in this class, it forwards to its private helper and
	 * ignores the returned instance. Calling it again on the same object assigns the same cached
	 * singletons again.
	 */
	@Override
	public void inject(DriverApplication driverApp) {
		injectDriverApplication(driverApp);
	}

	/**
	 * Sets only the view model factory.
	 */
	private OfflineStatusFragment injectOfflineStatusFragment(OfflineStatusFragment instance) {
		OfflineStatusFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
		return instance;
	}

	@Override
	public void inject(LocationService locationService) {
		injectLocationService(locationService);
	}

	/**
	 * Sets only the view model factory.
	 */
	private SyncErrorFragment injectSyncErrorFragment(SyncErrorFragment instance) {
		SyncErrorFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
		return instance;
	}

	@Override
	public void inject(BootCompletedReceiver bootCompletedReceiver) {
		injectBootCompletedReceiver(bootCompletedReceiver);
	}

	/**
	 * Sets only the view model factory.
	 */
	private DriverScheduleFragment injectDriverScheduleFragment(DriverScheduleFragment instance) {
		DriverScheduleFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
		return instance;
	}

	@Override
	public void inject(BackgroundService backgroundService) {
		injectBackgroundService(backgroundService);
	}

	@Override
	public void inject(BaseActivity baseActivity) {
		injectBaseActivity(baseActivity);
	}

	@Override
	public void inject(JobAwareActivity jobAwareActivity) {
		injectJobAwareActivity(jobAwareActivity);
	}

	@Override
	public void inject(BaseMainActivity mainActivity) {
		injectBaseMainActivity(mainActivity);
	}

	@Override
	public void inject(NewJobActivity newJobActivity) {
		injectNewJobActivity(newJobActivity);
	}

	@Override
	public void inject(ProfileActivity profileActivity) {
		injectProfileActivity(profileActivity);
	}

	@Override
	public void inject(SplashActivity splashActivity) {
		injectSplashActivity(splashActivity);
	}

	@Override
	public void inject(LoginActivity loginActivity) {
		injectLoginActivity(loginActivity);
	}

	@Override
	public void inject(PermissionActivity permissionActivity) {
		injectPermissionActivity(permissionActivity);
	}

	@Override
	public void inject(NewJobFragment newJobFragment) {
		injectNewJobFragment(newJobFragment);
	}

	@Override
	public void inject(StatusSliderFragment statusSliderFragment) {
		injectStatusSliderFragment(statusSliderFragment);
	}

	@Override
	public void inject(ActionDeliveriesFragment actionDeliveriesFragment) {
		injectActionDeliveriesFragment(actionDeliveriesFragment);
	}

	@Override
	public void inject(ActionCashFragment actionCashFragment) {
		injectActionCashFragment(actionCashFragment);
	}

	@Override
	public void inject(JobPointHeaderFragment jobFragment) {
		injectJobFragment(jobFragment);
	}

	@Override
	public void inject(MessageDialog messageDialog) {
		injectMessageDialog(messageDialog);
	}

	@Override
	public void inject(DeliverySkipConfirmationDialog deliverySkipConfirmationDialog) {
		injectDeliverySkipConfirmationDialog(deliverySkipConfirmationDialog);
	}

	@Override
	public void inject(JobCanceledFragment jobCanceledFragment) {
		injectJobCanceledFragment(jobCanceledFragment);
	}

	@Override
	public void inject(ReportProblemActivity reportProblemActivity) {
		injectReportProblemActivity(reportProblemActivity);
	}

	@Override
	public void inject(NewJobReceiver newJobReceiver) {
		injectNewJobReceiver(newJobReceiver);
	}

	@Override
	public void inject(CallSupervisorActivity callSupervisorActivity) {
		injectCallSupervisorActivity(callSupervisorActivity);
	}

	@Override
	public void inject(DeliveryHistoryActivity superviserActivityHistory) {
		injectDeliveryHistoryActivity(superviserActivityHistory);
	}

	@Override
	public void inject(JobUpdateDialog jobUpdateDialog) {
		injectJobUpdateDialog(jobUpdateDialog);
	}

	@Override
	public void inject(RidePickupFragment ridePickupFragment) {
		injectRidePickupFragment(ridePickupFragment);
	}

	@Override
	public void inject(JobProgressAdapter jobProgressAdapter) {
		injectJobProgressAdapter(jobProgressAdapter);
	}

	@Override
	public void inject(ProvidersChangedReceiver providersChangedReceiver) {
		injectProvidersChangedReceiver(providersChangedReceiver);
	}

	@Override
	public void inject(SignatureFragment signatureFragment) {
		injectSignatureFragment(signatureFragment);
	}

	@Override
	public void inject(DialogManager dialogManager) {
		injectDialogManager(dialogManager);
	}

	@Override
	public void inject(RideCostFragment rideCostFragment) {
		injectRideCostFragment(rideCostFragment);
	}

	@Override
	public void inject(JobProgressDetailsActivity jobProgressDetailsActivity) {
		injectJobProgressDetailsActivity(jobProgressDetailsActivity);
	}

	@Override
	public void inject(IncomingHeaderFragment incomingJobFragment) {
		injectIncomingJobFragment(incomingJobFragment);
	}

	@Override
	public void inject(ConfirmDeliveryActivity confirmDeliveryActivity) {
		injectConfirmDeliveryActivity(confirmDeliveryActivity);
	}

	@Override
	public void inject(OfflineStatusFragment offlineStatusFragment) {
		injectOfflineStatusFragment(offlineStatusFragment);
	}

	@Override
	public void inject(SyncErrorFragment syncErrorFragment) {
		injectSyncErrorFragment(syncErrorFragment);
	}

	@Override
	public void inject(DriverScheduleFragment driverScheduleFragment) {
		injectDriverScheduleFragment(driverScheduleFragment);
	}

	/**
	 * scheduleRepository is injected under the name driverScheduleRepository.
	 */
	private GeofenceMapController injectGeofenceMapController(GeofenceMapController instance) {
		GeofenceMapController_MembersInjector.injectDriverScheduleRepository(instance, scheduleRepository.get());
		return instance;
	}

	@Override
	public void inject(GeofenceMapController geofenceMapController) {
		injectGeofenceMapController(geofenceMapController);
	}

	/**
	 * Seven fields are filled from shared objects. locationRepository serves as the location
	 * source, jobModel as the local store and driverRepository as the config repository. The
	 * preferences field gets applicationPreferences, not the plain preferences store.
	 */
	private MapManager injectMapManager(MapManager instance) {
		MapManager_MembersInjector.injectContext(instance, context.get());
		MapManager_MembersInjector.injectRouteRepository(instance, routeRepository.get());
		MapManager_MembersInjector.injectLocationSource(instance, locationRepository.get());
		MapManager_MembersInjector.injectLocalStore(instance, jobModel.get());
		MapManager_MembersInjector.injectPreferences(instance, applicationPreferences.get());
		MapManager_MembersInjector.injectConfigRepository(instance, driverRepository.get());
		MapManager_MembersInjector.injectLogger(instance, logger.get());
		return instance;
	}

	@Override
	public void inject(MapManager mapManager) {
		injectMapManager(mapManager);
	}

	/**
	 * Gets applicationPreferences, the same store that MapManager and settingsViewModel read.
	 */
	private LocaleContextWrapper.LocaleProvider injectLocaleProvider(LocaleContextWrapper.LocaleProvider instance) {
		LocaleContextWrapper_LocaleProvider_MembersInjector.injectApplicationPreferences(instance, applicationPreferences.get());
		return instance;
	}

	@Override
	public void inject(LocaleContextWrapper.LocaleProvider localeProvider) {
		injectLocaleProvider(localeProvider);
	}

	/**
	 * Sets only the view model factory.
	 */
	private RestartAppDialog injectRestartAppDialog(RestartAppDialog instance) {
		RestartAppDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
		return instance;
	}

	@Override
	public void inject(RestartAppDialog restartAppDialog) {
		injectRestartAppDialog(restartAppDialog);
	}

	/**
	 * Gets the shared view model factory and the log presenter.
	 */
	private ScanBarcodeActivity injectScanBarcodeActivity(ScanBarcodeActivity instance) {
		ActivityFieldInjector.injectViewModelFactory(instance, viewModelFactory.get());
		ScanBarcodeActivity_MembersInjector.injectLogPresenter(instance, logMessageUseCase.get());
		return instance;
	}

	@Override
	public void inject(ScanBarcodeActivity scanBarcodeActivity) {
		injectScanBarcodeActivity(scanBarcodeActivity);
	}

	/**
	 * Holds only the Application. The module instances are created inside build().
	 */
	private static final class Builder implements AppComponent.Builder {
		private Application application;

		@Override
		public AppComponent build() {
			// Throws IllegalStateException if application(...) was never called, so a component
			// never exists without its Application.
			Preconditions.checkBuilderRequirement(application, Application.class);
			// Each build() creates fresh modules and a new component. Two components built this
			// way hold separate singletons and share no objects.
			return new DaggerAppComponent(new AppModule(),new NetworkModule(),new EventModule(),new UtilityModule(),new SocketModule(),new UiModule(),new RepositoryModule(),application);
		}

		public Builder setApplication(Application applicationParam) {
			// Rejects null at once with a NullPointerException, so a missing Application is caught
			// when it is set rather than on first use.
			this.application = Preconditions.checkNotNull(applicationParam);
			return this;
		}

		@Override
		public AppComponent.Builder application(Application application) {
			setApplication(application);
			return this;
		}
	}
}
