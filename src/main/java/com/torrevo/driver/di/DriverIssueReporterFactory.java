package com.torrevo.driver.di;

import com.torrevo.driver.model.event.EventBus;
import com.torrevo.driver.model.repository.DriverIssueReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the DriverIssueReporter from RepositoryModule.provideDriverIssueReporter. The field named
 * apiSourceProvider holds the EventBus provider.
 */
public final class DriverIssueReporterFactory implements Factory<DriverIssueReporter> {
    private final Provider<EventBus> apiSourceProvider;

    private final RepositoryModule module;

    public DriverIssueReporterFactory(RepositoryModule module, Provider<EventBus> apiSourceProvider) {
        this.module = module;
        this.apiSourceProvider = apiSourceProvider;
    }

    public static DriverIssueReporterFactory create(RepositoryModule module,
            Provider<EventBus> apiSourceProvider) {
        return new DriverIssueReporterFactory(module, apiSourceProvider);
    }

    /**
     * The EventBus is handed straight to the module. A null reporter throws NullPointerException.
     */
    public static DriverIssueReporter provideApiRepository(RepositoryModule module,
            EventBus apiSource) {
        return Preconditions.checkNotNull(module.provideDriverIssueReporter(apiSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The EventBus provider is queried on every call, and nothing is cached here.
     */
    @Override
    public DriverIssueReporter get() {
        return provideApiRepository(module, apiSourceProvider.get());
    }
}
