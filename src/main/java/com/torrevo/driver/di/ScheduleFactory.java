/*
 * Builds ScheduleRepository for Dagger from a SyncRepository and an EventBus. Both are resolved
 * through providers when get runs and passed to RepositoryModule.provideDriverScheduleRepository.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.event.EventBus;
import com.torrevo.driver.model.repository.SyncRepository;
import com.torrevo.driver.model.repository.schedule.ScheduleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for ScheduleRepository.
 */
public final class ScheduleFactory implements Factory<ScheduleRepository> {
  private final RepositoryModule module;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public ScheduleFactory(
      RepositoryModule module,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static ScheduleFactory create(RepositoryModule module,
      Provider<SyncRepository> syncRepositoryProvider, Provider<EventBus> eventBusProvider) {
    return new ScheduleFactory(module, syncRepositoryProvider, eventBusProvider);
  }

  /**
   * Named for the module method it wraps rather than for the factory. It throws
   * NullPointerException with the fixed message if that method returns null, both for direct
   * callers and for get.
   */
  public static ScheduleRepository proxyProvideDriverScheduleRepository(RepositoryModule instance,
      SyncRepository repository, EventBus eventBus) {
    return Preconditions.checkNotNull(instance.provideDriverScheduleRepository(repository, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ScheduleRepository get() {
    // The sync repository is resolved before the event bus, and each call repeats both lookups and
    // the module call.
    return proxyProvideDriverScheduleRepository(module, syncRepositoryProvider.get(), eventBusProvider.get());
  }
}
