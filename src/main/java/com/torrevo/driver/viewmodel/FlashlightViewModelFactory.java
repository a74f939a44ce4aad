package com.torrevo.driver.viewmodel;

import com.torrevo.driver.model.internal.data.Preferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates FlashlightViewModel from its providers on every get(); the argument order must match the view
 * model's parameter order exactly.
 */
public final class FlashlightViewModelFactory implements Factory<FlashlightViewModel> {
  /**
   * A single provider; the preferences are fetched only when get() runs.
   */
  private final Provider<Preferences> preferencesProvider;

  public FlashlightViewModelFactory(
      Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FlashlightViewModel get() {
    return new FlashlightViewModel(
            preferencesProvider.get());
  }

  /**
   * Only wraps the constructor.
   */
  public static FlashlightViewModelFactory create(
      Provider<Preferences> preferencesProvider) {
    return new FlashlightViewModelFactory(
        preferencesProvider);
  }
}
