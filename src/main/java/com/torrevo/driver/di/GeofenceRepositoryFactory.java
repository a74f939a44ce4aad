package com.torrevo.driver.di;

import com.torrevo.driver.model.repository.DriverRepository;
import com.torrevo.driver.model.repository.GeofenceRepository;
import com.torrevo.driver.model.repository.location.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for GeofenceRepository; dataSourceProvider supplies the LocationRepository, despite its
 * name.
 */
public final class GeofenceRepositoryFactory implements Factory<GeofenceRepository> {
  private final RepositoryModule module;

  private final Provider<DriverRepository> repositoryProvider;

  private final Provider<LocationRepository> dataSourceProvider;

  public GeofenceRepositoryFactory(
      RepositoryModule module,
      Provider<DriverRepository> repositoryProvider,
      Provider<LocationRepository> dataSourceProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static GeofenceRepositoryFactory create(
      RepositoryModule module,
      Provider<DriverRepository> repositoryProvider,
      Provider<LocationRepository> dataSourceProvider) {
    return new GeofenceRepositoryFactory(module, repositoryProvider, dataSourceProvider);
  }

  /**
   * Argument order must match provideGeofenceModel: driver repository first, then location
   * repository.
   */
  public static GeofenceRepository proxyProvideGeofenceModel(RepositoryModule instance,
      DriverRepository driverRepository, LocationRepository locationRepository) {
    // Null from the module is turned into a NullPointerException here rather than being injected.
    return Preconditions.checkNotNull(instance.provideGeofenceModel(driverRepository, locationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GeofenceRepository get() {
    // LocationRepositoryFactory also provides LocationRepository from a DriverRepository, so both
    // factories pull the same type.
    return proxyProvideGeofenceModel(module, repositoryProvider.get(), dataSourceProvider.get());
  }
}
