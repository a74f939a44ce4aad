package com.torrevo.driver.di;

import com.torrevo.driver.model.event.EventBus;
import com.torrevo.driver.model.repository.DriverIssueReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the DriverIssueReporter from RepositoryModule.provideDriverIssueReporter.
 */
public final class DriverIssueReporterFactory implements Factory<DriverIssueReporter> {
    /**
     * Kept as a Provider so the EventBus is looked up at get() time, not when the factory is
     * created.
     */
    private final Provider<EventBus> eventBusProvider;

    private final RepositoryModule module;

    public DriverIssueReporterFactory(RepositoryModule module, Provider<EventBus> eventBusProvider) {
        this.module = module;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Builds only the factory. No reporter exists until get() is called, and each call asks the
     * module again.
     */
    public static DriverIssueReporterFactory create(RepositoryModule module,
            Provider<EventBus> eventBusProvider) {
        return new DriverIssueReporterFactory(module, eventBusProvider);
    }

    /**
     * The EventBus is handed straight to the module. A null reporter throws NullPointerException.
     */
    public static DriverIssueReporter provideDriverIssueReporter(RepositoryModule module,
            EventBus eventBus) {
        return Preconditions.checkNotNull(module.provideDriverIssueReporter(eventBus), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The EventBus provider is queried on every call, and nothing is cached here.
     */
    @Override
    public DriverIssueReporter get() {
        return provideDriverIssueReporter(module, eventBusProvider.get());
    }
}
