package com.torrevo.driver.viewmodel;

import com.torrevo.driver.model.repository.NetworkMonitor;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates NetworkViewModel from its providers on every get(); the argument order must match the view
 * model's parameter order exactly.
 */
public final class RepositoryFactory implements Factory<NetworkViewModel> {
  private final Provider<NetworkMonitor> networkMonitorProvider;

  public RepositoryFactory(
      Provider<NetworkMonitor> networkMonitorProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
  }

  @Override
  public NetworkViewModel get() {
    return new NetworkViewModel(
            networkMonitorProvider.get());
  }

  public static RepositoryFactory create(
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new RepositoryFactory(
        networkMonitorProvider);
  }
}
