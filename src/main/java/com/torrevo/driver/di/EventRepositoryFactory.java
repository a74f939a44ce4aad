package com.torrevo.driver.di;

import com.torrevo.driver.model.internal.data.AppDatabase;
import com.torrevo.driver.model.repository.EventRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for EventRepository built from the AppDatabase; each get() hands the database from its
 * provider to the module.
 */
public final class EventRepositoryFactory implements Factory<EventRepository> {
  private final RepositoryModule module;

  private final Provider<AppDatabase> databaseProvider;

  public EventRepositoryFactory(RepositoryModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Only stores the references, so no AppDatabase is requested here.
   */
  public static EventRepositoryFactory create(RepositoryModule module,
      Provider<AppDatabase> databaseProvider) {
    return new EventRepositoryFactory(module, databaseProvider);
  }

  public static EventRepository proxyProvideEventRepository(RepositoryModule instance,
      AppDatabase appDatabase) {
    // The module may not return null; if it does, a NullPointerException with this message is
    // thrown.
    return Preconditions.checkNotNull(instance.provideEventRepository(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EventRepository get() {
    // The database comes from its provider on every call. Whether each EventRepository shares one
    // AppDatabase depends on that provider's scoping.
    return proxyProvideEventRepository(module, databaseProvider.get());
  }
}
