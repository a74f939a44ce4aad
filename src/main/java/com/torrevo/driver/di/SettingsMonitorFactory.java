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

    private final Provider<DriverLogger> driverLoggerProvider;

    /**
     * Keeps the module and both providers; neither provider is called until get().
     */
    public SettingsMonitorFactory(UiModule module, Provider<Context> contextProvider, Provider<DriverLogger> driverLoggerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.driverLoggerProvider = driverLoggerProvider;
    }

    @Override
    public SettingsMonitor get() {
        // The context and the logger are resolved anew on each get.
        return provideSettingsMonitor(module, contextProvider.get(), driverLoggerProvider.get());
    }

    /**
     * Same argument order as the constructor: module, context provider, logger provider.
     */
    public static SettingsMonitorFactory create(UiModule module, Provider<Context> contextProvider, Provider<DriverLogger> driverLoggerProvider) {
        return new SettingsMonitorFactory(module, contextProvider, driverLoggerProvider);
    }

    /**
     * Rejects a null from the module method.
     */
    public static SettingsMonitor provideSettingsMonitor(UiModule module, Context context, DriverLogger driverLogger) {
        // An exception thrown by the module is not caught here and reaches the caller of get().
        return Preconditions.checkNotNull(module.provideSettingsMonitor(context, driverLogger), "Cannot return null from a non-@Nullable @Provides method");
    }
}
