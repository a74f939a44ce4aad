package com.torrevo.driver.viewmodel;

import com.torrevo.driver.model.repository.ApplicationPreferences;
import com.torrevo.driver.model.repository.UpdateUserRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates SettingsViewModel from its providers on every get(); the argument order must match the view
 * model's parameter order exactly.
 */
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
  /**
   * Held as providers, so the preferences are read at view model creation, not at factory
   * creation.
   */
  private final Provider<ApplicationPreferences> applicationPreferencesProvider;

  private final Provider<UpdateUserRepository> updateUserRepositoryProvider;

  public SettingsViewModelFactory(
      Provider<ApplicationPreferences> applicationPreferencesProvider,
      Provider<UpdateUserRepository> updateUserRepositoryProvider) {
    this.applicationPreferencesProvider = applicationPreferencesProvider;
    this.updateUserRepositoryProvider = updateUserRepositoryProvider;
  }

  /**
   * A new SettingsViewModel per call. Preferences are resolved before the update-user repository.
   */
  @Override
  public SettingsViewModel get() {
    return new SettingsViewModel(
            applicationPreferencesProvider.get(),
            updateUserRepositoryProvider.get());
  }

  public static SettingsViewModelFactory create(
      Provider<ApplicationPreferences> applicationPreferencesProvider,
      Provider<UpdateUserRepository> updateUserRepositoryProvider) {
    return new SettingsViewModelFactory(
        applicationPreferencesProvider,
        updateUserRepositoryProvider);
  }
}
