package com.torrevo.driver.viewmodel;

import com.torrevo.driver.model.repository.ServerConfigRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates ServerConfigViewModel from its providers on every get(); the argument order must match the view
 * model's parameter order exactly.
 */
public final class ServerConfigViewModelFactory implements Factory<ServerConfigViewModel> {
  /**
   * The single provider is asked on every get(). The factory itself holds no repository.
   */
  private final Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  public ServerConfigViewModelFactory(
      Provider<ServerConfigRepository> serverConfigRepositoryProvider) {
    this.serverConfigRepositoryProvider = serverConfigRepositoryProvider;
  }

  /**
   * Each call yields a distinct view model. Any sharing of the repository comes from the
   * provider's scope.
   */
  @Override
  public ServerConfigViewModel get() {
    return new ServerConfigViewModel(
            serverConfigRepositoryProvider.get());
  }

  public static ServerConfigViewModelFactory create(
      Provider<ServerConfigRepository> serverConfigRepositoryProvider) {
    return new ServerConfigViewModelFactory(
        serverConfigRepositoryProvider);
  }
}
