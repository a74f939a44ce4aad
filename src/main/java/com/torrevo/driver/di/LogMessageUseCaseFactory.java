package com.torrevo.driver.di;

import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.events.logging.LogMessageUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for LogMessageUseCase; the module method name differs from the type it builds.
 */
public final class LogMessageUseCaseFactory implements Factory<LogMessageUseCase> {
    private final UiModule module;

    private final Provider<DriverLogger> driverLoggerProvider;

    /**
     * Only stores the logger provider; no lookup happens until get().
     */
    public LogMessageUseCaseFactory(UiModule module, Provider<DriverLogger> driverLoggerProvider) {
        this.module = module;
        this.driverLoggerProvider = driverLoggerProvider;
    }

    @Override
    public LogMessageUseCase get() {
        // The logger is fetched again and provideLogMessageUseCase is called again on every get().
        return provideLogMessageUseCase(module, driverLoggerProvider.get());
    }

    /**
     * Adds nothing over the constructor.
     */
    public static LogMessageUseCaseFactory create(UiModule module, Provider<DriverLogger> driverLoggerProvider) {
        return new LogMessageUseCaseFactory(module, driverLoggerProvider);
    }

    /**
     * Passes the logger to provideLogMessageUseCase and rejects a null result.
     */
    public static LogMessageUseCase provideLogMessageUseCase(UiModule module, DriverLogger driverLogger) {
        return Preconditions.checkNotNull(module.provideLogMessageUseCase(driverLogger), "Cannot return null from a non-@Nullable @Provides method");
    }
}
