package com.torrevo.driver.viewmodel;

import com.torrevo.driver.model.repository.NetworkMonitor;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates NetworkViewModel from its providers on every get(); the argument order must match the view
 * model's parameter order exactly.
 */
public final class NetworkViewModelFactory implements Factory<NetworkViewModel> {
  private final Provider<NetworkMonitor> networkMonitorProvider;

  public NetworkViewModelFactory(
      Provider<NetworkMonitor> networkMonitorProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
  }

  /**
   * Each call builds a new view model. The monitor is shared between them only if its provider
   * hands out one instance.
   */
  @Override
  public NetworkViewModel get() {
    return new NetworkViewModel(
            networkMonitorProvider.get());
  }

  public static NetworkViewModelFactory create(
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new NetworkViewModelFactory(
        networkMonitorProvider);
  }
}
