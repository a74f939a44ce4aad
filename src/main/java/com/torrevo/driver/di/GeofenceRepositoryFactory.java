package com.torrevo.driver.di;

import com.torrevo.driver.model.repository.DriverRepository;
import com.torrevo.driver.model.repository.GeofenceRepository;
import com.torrevo.driver.model.repository.location.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for GeofenceRepository.
 */
public final class GeofenceRepositoryFactory implements Factory<GeofenceRepository> {
  private final RepositoryModule module;

  /**
   * Supplies the DriverRepository passed first to provideGeofenceModel; it is resolved again on
   * every get().
   */
  private final Provider<DriverRepository> repositoryProvider;

  /**
   * Resolved after repositoryProvider in get(), so the DriverRepository is always obtained first.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * The two Provider parameters have different types, so swapping them fails to compile.
   */
  public GeofenceRepositoryFactory(
      RepositoryModule module,
      Provider<DriverRepository> repositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  /**
   * Keeps both providers unresolved; no DriverRepository or LocationRepository is built until
   * get().
   */
  public static GeofenceRepositoryFactory create(
      RepositoryModule module,
      Provider<DriverRepository> repositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new GeofenceRepositoryFactory(module, repositoryProvider, locationRepositoryProvider);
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
    return proxyProvideGeofenceModel(module, repositoryProvider.get(), locationRepositoryProvider.get());
  }
}
