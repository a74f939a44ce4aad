package com.torrevo.driver.di;

import android.content.Context;

import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.events.settings.SettingsMonitor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a SettingsMonitor by calling provideSettingsMonitor.
 */
public final class SettingsMonitorFactory implements Factory<SettingsMonitor> {
    private final UiModule module;

    private final Provider<Context> contextProvider;

    private final Provider<DriverLogger> dispatcherProvider;

    public SettingsMonitorFactory(UiModule module, Provider<Context> contextProvider, Provider<DriverLogger> dispatcherProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public SettingsMonitor get() {
        // The context and the logger are resolved anew on each get.
        return provideDialog(module, contextProvider.get(), dispatcherProvider.get());
    }

    public static SettingsMonitorFactory create(UiModule module, Provider<Context> contextProvider, Provider<DriverLogger> dispatcherProvider) {
        return new SettingsMonitorFactory(module, contextProvider, dispatcherProvider);
    }

    /**
     * Rejects a null from the module method.
     */
    public static SettingsMonitor provideDialog(UiModule module, Context context, DriverLogger dispatcher) {
        return Preconditions.checkNotNull(module.provideSettingsMonitor(context, dispatcher), "Cannot return null from a non-@Nullable @Provides method");
    }
}
