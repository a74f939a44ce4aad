/*
 * Builds the SyncRepository out of seven collaborators: the job model, network monitor, state
 * transition model, event bus, logger, preferences and session repository. get() asks each
 * provider once, left to right, and hands the results to provideSyncRepository, which calls
 * RepositoryModule.provideSyncRepository and throws NullPointerException with a fixed message if
 * that returns null. The constructor and create() only store the module and providers, so no
 * dependency is resolved until get() runs.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.internal.data.Preferences;
import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.event.EventBus;
import com.torrevo.driver.model.repository.NetworkMonitor;
import com.torrevo.driver.model.repository.SessionRepository;
import com.torrevo.driver.model.repository.StateTransitionModel;
import com.torrevo.driver.model.repository.SyncRepository;
import com.torrevo.driver.model.repository.job.JobModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncRepositoryFactory implements Factory<SyncRepository> {
  private final RepositoryModule module;

  private final Provider<JobModel> jobModelProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<StateTransitionModel> stateTransitionModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DriverLogger> loggerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  /**
   * The constructor, create() and provideSyncRepository share one parameter order; swapping
   * providers of different types fails to compile, but all three lists must stay aligned with the
   * module method when a dependency is added.
   */
  public SyncRepositoryFactory(RepositoryModule module, Provider<JobModel> jobModelProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<StateTransitionModel> stateTransitionModelProvider,
      Provider<EventBus> eventBusProvider, Provider<DriverLogger> loggerProvider,
      Provider<Preferences> preferencesProvider, Provider<SessionRepository> sessionRepositoryProvider) {
    this.module = module;
    this.jobModelProvider = jobModelProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.stateTransitionModelProvider = stateTransitionModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.loggerProvider = loggerProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public SyncRepository get() {
    // If any provider throws, the ones after it are not asked and no repository is built.
    return provideSyncRepository(module, jobModelProvider.get(), networkMonitorProvider.get(), stateTransitionModelProvider.get(), eventBusProvider.get(), loggerProvider.get(), preferencesProvider.get(), sessionRepositoryProvider.get());
  }

  public static SyncRepositoryFactory create(RepositoryModule module,
      Provider<JobModel> jobModelProvider, Provider<NetworkMonitor> networkMonitorProvider,
      Provider<StateTransitionModel> stateTransitionModelProvider, Provider<EventBus> eventBusProvider,
      Provider<DriverLogger> loggerProvider, Provider<Preferences> preferencesProvider,
      Provider<SessionRepository> sessionRepositoryProvider) {
    return new SyncRepositoryFactory(module, jobModelProvider, networkMonitorProvider, stateTransitionModelProvider, eventBusProvider, loggerProvider, preferencesProvider, sessionRepositoryProvider);
  }

  /**
   * Static so a caller already holding all seven dependencies can build the repository without a
   * factory instance; get() passes its stored module as instance.
   */
  public static SyncRepository provideSyncRepository(RepositoryModule instance, JobModel jobModel,
      NetworkMonitor networkMonitor, StateTransitionModel stateTransitionModel, EventBus eventBus, DriverLogger logger,
      Preferences preferences, SessionRepository sessionRepository) {
    return Preconditions.checkNotNull(instance.provideSyncRepository(jobModel, networkMonitor, stateTransitionModel, eventBus, logger, preferences, sessionRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
