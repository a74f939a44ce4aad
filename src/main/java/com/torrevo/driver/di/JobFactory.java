/*
 * Builds JobModel for Dagger by resolving eleven dependencies, from state transitions and
 * geofences to the web socket manager, and passing them to RepositoryModule.provideJobModel. The
 * constructor and create only store the module and providers, and nothing is resolved until get
 * runs. get then asks each provider in declared order and routes the results through the static
 * proxyProvideJobModel, which rejects a null result.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.event.EventBus;
import com.torrevo.driver.model.queue.WebSocketManager;
import com.torrevo.driver.model.internal.data.JobData;
import com.torrevo.driver.model.internal.data.Preferences;
import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.repository.OrderClaimRepository;
import com.torrevo.driver.model.repository.DeliveryStateStore;
import com.torrevo.driver.model.repository.GeofenceRepository;
import com.torrevo.driver.model.repository.PaymentStateHolder;
import com.torrevo.driver.model.repository.SessionRepository;
import com.torrevo.driver.model.repository.StateTransitionModel;
import com.torrevo.driver.model.repository.job.JobModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds no JobModel itself, and every get call goes back to the module. Any reuse of a JobModel
 * therefore depends on the module or on how this factory is wrapped.
 */
public final class JobFactory implements Factory<JobModel> {
  private final RepositoryModule module;

  private final Provider<StateTransitionModel> stateTransitionModelProvider;

  private final Provider<DeliveryStateStore> deliveryStateStoreProvider;

  private final Provider<GeofenceRepository> geofenceRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<PaymentStateHolder> paymentStateHolderProvider;

  /**
   * Seventh dependency. Its slot sits between the payment state holder and the logger in every
   * parameter list here, and provideJobModel receives it in that same position.
   */
  private final Provider<OrderClaimRepository> claimOrderRepositoryProvider;

  private final Provider<DriverLogger> driverLoggerProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<JobData> jobDataProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  /**
   * All eleven providers have distinct types, so reordering parameters here, in create or in
   * proxyProvideJobModel fails to compile rather than silently swapping dependencies. Adding a
   * second dependency of an already used type would remove that guard.
   */
  public JobFactory(
      RepositoryModule module,
      Provider<StateTransitionModel> stateTransitionModelProvider,
      Provider<DeliveryStateStore> deliveryStateStoreProvider,
      Provider<GeofenceRepository> geofenceRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<PaymentStateHolder> paymentStateHolderProvider,
      Provider<OrderClaimRepository> claimOrderRepositoryProvider,
      Provider<DriverLogger> driverLoggerProvider,
      Provider<SessionRepository> sessionRepositoryProvider,
      Provider<JobData> jobDataProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    this.module = module;
    this.stateTransitionModelProvider = stateTransitionModelProvider;
    this.deliveryStateStoreProvider = deliveryStateStoreProvider;
    this.geofenceRepositoryProvider = geofenceRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventBusProvider = eventBusProvider;
    this.paymentStateHolderProvider = paymentStateHolderProvider;
    this.claimOrderRepositoryProvider = claimOrderRepositoryProvider;
    this.driverLoggerProvider = driverLoggerProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.jobDataProvider = jobDataProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
  }

  /**
   * Static counterpart of the constructor. It adds no checks, so a null provider surfaces only as
   * a NullPointerException when get calls it.
   */
  public static JobFactory create(RepositoryModule module,
      Provider<StateTransitionModel> stateTransitionModelProvider,
      Provider<DeliveryStateStore> deliveryStateStoreProvider,
      Provider<GeofenceRepository> geofenceRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<EventBus> eventBusProvider,
      Provider<PaymentStateHolder> paymentStateHolderProvider,
      Provider<OrderClaimRepository> claimOrderRepositoryProvider,
      Provider<DriverLogger> driverLoggerProvider,
      Provider<SessionRepository> sessionRepositoryProvider, Provider<JobData> jobDataProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    return new JobFactory(module, stateTransitionModelProvider, deliveryStateStoreProvider, geofenceRepositoryProvider, preferencesProvider, eventBusProvider, paymentStateHolderProvider, claimOrderRepositoryProvider, driverLoggerProvider, sessionRepositoryProvider, jobDataProvider, webSocketManagerProvider);
  }

  public static JobModel proxyProvideJobModel(RepositoryModule instance,
      StateTransitionModel stateTransitionModel, DeliveryStateStore deliveryStateStore,
      GeofenceRepository geofenceRepository, Preferences preferences, EventBus eventBus,
      PaymentStateHolder paymentStateHolder, OrderClaimRepository claimOrderRepository,
      DriverLogger driverLogger, SessionRepository sessionRepository, JobData jobData,
      WebSocketManager webSocketManager) {
    // Throws NullPointerException carrying this message if provideJobModel returns null. Callers
    // that invoke this static method directly with their own dependencies get the same guard as
    // get.
    return Preconditions.checkNotNull(instance.provideJobModel(stateTransitionModel, deliveryStateStore, geofenceRepository, preferences, eventBus, paymentStateHolder, claimOrderRepository, driverLogger, sessionRepository, jobData, webSocketManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public JobModel get() {
    // Each call asks all eleven providers anew, left to right in parameter order. A provider with
    // side effects or expensive setup therefore runs on every JobModel request.
    return proxyProvideJobModel(module, stateTransitionModelProvider.get(), deliveryStateStoreProvider.get(), geofenceRepositoryProvider.get(), preferencesProvider.get(), eventBusProvider.get(), paymentStateHolderProvider.get(), claimOrderRepositoryProvider.get(), driverLoggerProvider.get(), sessionRepositoryProvider.get(), jobDataProvider.get(), webSocketManagerProvider.get());
  }
}
