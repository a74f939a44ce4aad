package com.torrevo.driver.di;

import com.torrevo.driver.model.event.EventBus;
import com.torrevo.driver.model.repository.SyncRepository;
import com.torrevo.driver.model.repository.schedule.ScheduleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for ScheduleRepository; contextProvider actually yields a SyncRepository and apiProvider
 * an EventBus.
 */
public final class ScheduleFactory implements Factory<ScheduleRepository> {
  private final RepositoryModule module;

  private final Provider<SyncRepository> contextProvider;

  private final Provider<EventBus> apiProvider;

  public ScheduleFactory(
      RepositoryModule module,
      Provider<SyncRepository> contextProvider,
      Provider<EventBus> apiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  public static ScheduleFactory create(RepositoryModule module,
      Provider<SyncRepository> contextProvider, Provider<EventBus> apiProvider) {
    return new ScheduleFactory(module, contextProvider, apiProvider);
  }

  public static ScheduleRepository proxyProvideDriverScheduleRepository(RepositoryModule instance,
      SyncRepository repository, EventBus eventBus) {
    // A null from provideDriverScheduleRepository fails fast with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideDriverScheduleRepository(repository, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ScheduleRepository get() {
    // Both dependencies are pulled in order, sync repository then event bus, on each get().
    return proxyProvideDriverScheduleRepository(module, contextProvider.get(), apiProvider.get());
  }
}
