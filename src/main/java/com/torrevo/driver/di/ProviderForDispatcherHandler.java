package com.torrevo.driver.di;

import com.torrevo.driver.model.logging.Logger;
import com.torrevo.driver.presenter.log.LogReporter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for LogReporter; the name and method name differ from the type it builds.
 */
public final class ProviderForDispatcherHandler implements Factory<LogReporter> {
    private final UiModule module;

    private final Provider<Logger> dispatcherProvider;

    public ProviderForDispatcherHandler(UiModule module, Provider<Logger> dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public LogReporter get() {
        return provideLogMessageUseCase(module, dispatcherProvider.get());
    }

    public static ProviderForDispatcherHandler create(UiModule module, Provider<Logger> dispatcherProvider) {
        return new ProviderForDispatcherHandler(module, dispatcherProvider);
    }

    /**
     * Passes the logger to provideLogReporter and rejects a null result.
     */
    public static LogReporter provideLogMessageUseCase(UiModule module, Logger dispatcher) {
        return Preconditions.checkNotNull(module.provideLogReporter(dispatcher), "Cannot return null from a non-@Nullable @Provides method");
    }
}
