package com.torrevo.driver.di;

import android.content.Context;

import com.torrevo.driver.model.logging.Logger;
import com.torrevo.driver.presenter.settings.SettingsPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite the name, this builds a SettingsPresenter by calling provideNotificationHelper.
 */
public final class ProviderForPreferencesDialog implements Factory<SettingsPresenter> {
    private final UiModule module;

    private final Provider<Context> contextProvider;

    private final Provider<Logger> dispatcherProvider;

    public ProviderForPreferencesDialog(UiModule module, Provider<Context> contextProvider, Provider<Logger> dispatcherProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public SettingsPresenter get() {
        // The context and the logger are resolved anew on each get.
        return provideDialog(module, contextProvider.get(), dispatcherProvider.get());
    }

    public static ProviderForPreferencesDialog create(UiModule module, Provider<Context> contextProvider, Provider<Logger> dispatcherProvider) {
        return new ProviderForPreferencesDialog(module, contextProvider, dispatcherProvider);
    }

    /**
     * Rejects a null from the module method.
     */
    public static SettingsPresenter provideDialog(UiModule module, Context context, Logger dispatcher) {
        return Preconditions.checkNotNull(module.provideNotificationHelper(context, dispatcher), "Cannot return null from a non-@Nullable @Provides method");
    }
}
