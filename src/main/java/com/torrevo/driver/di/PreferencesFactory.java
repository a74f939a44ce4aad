/*
 * Supplies Preferences to Dagger by taking an Android Context from its provider and passing it to
 * AppModule.providePreferences, with a null result rejected.
 */
package com.torrevo.driver.di;

import android.content.Context;

import com.torrevo.driver.model.internal.data.Preferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesFactory implements Factory<Preferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public PreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Preferences get() {
    // The Context is fetched on each call and the module method runs again, so whether Preferences
    // is shared depends on the module or the component scope.
    return providePreferences(module, contextProvider.get());
  }

  public static PreferencesFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }

  public static Preferences providePreferences(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providePreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
