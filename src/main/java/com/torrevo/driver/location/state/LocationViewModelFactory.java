/*
 * Dagger factory that builds a LocationViewModel from a provider of LocationRepository. The
 * provider is stored at construction and queried only when get() runs, so the repository is
 * resolved lazily for each view model.
 */
package com.torrevo.driver.location.state;

import com.torrevo.driver.model.repository.location.LocationRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationViewModelFactory implements Factory<com.torrevo.driver.location.state.LocationViewModel> {
  private final Provider<LocationRepository> repositoryProvider;

  public LocationViewModelFactory(Provider<LocationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public com.torrevo.driver.location.state.LocationViewModel get() {
    // A new view model is created on every call; whether the repository instance is shared depends
    // on the provider's scope.
    return new LocationViewModel(repositoryProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; the provider is not queried here.
   */
  public static LocationViewModelFactory create(Provider<LocationRepository> repositoryProvider) {
    return new LocationViewModelFactory(repositoryProvider);
  }
}
