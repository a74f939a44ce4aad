package com.torrevo.driver.di;

import com.torrevo.driver.model.repository.DriverIssueReporter;
import com.torrevo.driver.events.report.ReportProblemPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for ReportProblemPresenter, built from the event repository.
 */
public final class ReportProblemPresenterFactory implements Factory<ReportProblemPresenter> {
    private final UiModule module;

    /**
     * Named repositoryProvider, but it supplies a DriverIssueReporter.
     */
    private final Provider<DriverIssueReporter> repositoryProvider;

    public ReportProblemPresenterFactory(UiModule module, Provider<DriverIssueReporter> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ReportProblemPresenter get() {
        // The reporter is fetched again on each call; nothing is cached here.
        return provideReportProblemPresenter(module, repositoryProvider.get());
    }

    public static ReportProblemPresenterFactory create(UiModule module, Provider<DriverIssueReporter> repositoryProvider) {
        return new ReportProblemPresenterFactory(module, repositoryProvider);
    }

    /**
     * Throws if the module yields null.
     */
    public static ReportProblemPresenter provideReportProblemPresenter(UiModule module, DriverIssueReporter repository) {
        // This calls the UiModule instance method, not this static method.
        return Preconditions.checkNotNull(module.provideReportProblemPresenter(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
