/*
 * Builds a ViewModelFactory from a map keyed by ViewModel class whose values are providers of
 * ViewModel instances, calling the ViewModelFactory constructor directly rather than a module.
 */
package com.torrevo.driver.di;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ViewModelFactoryFactory implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMapProvider;

  public ViewModelFactoryFactory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMapProvider) {
    this.providerMapProvider = providerMapProvider;
  }

  @Override
  public ViewModelFactory get() {
    // No null check is needed because a constructor cannot yield null; the map is resolved again
    // on each get().
    return new ViewModelFactory(providerMapProvider.get());
  }

  public static ViewModelFactoryFactory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMapProvider) {
    return new ViewModelFactoryFactory(providerMapProvider);
  }
}
