/*
 * Supplies a RideCostPresenter from the UiModule by first taking a RideCostRepository from its
 * provider and then passing it to the module's provideRideCostPresenter. get() defers to the
 * static providePresenter, which also serves callers that already hold a repository. A null
 * presenter from the module throws a NullPointerException.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.repository.RideCostRepository;
import com.torrevo.driver.events.job.RideCostPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderForRideCostPresenter implements Factory<RideCostPresenter> {
    private final UiModule module;

    private final Provider<RideCostRepository> repositoryProvider;

    public ProviderForRideCostPresenter(UiModule module, Provider<RideCostRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public RideCostPresenter get() {
        // The repository provider is queried on every call, not once at construction.
        return providePresenter(module, repositoryProvider.get());
    }

    public static ProviderForRideCostPresenter create(UiModule module, Provider<RideCostRepository> repositoryProvider) {
        return new ProviderForRideCostPresenter(module, repositoryProvider);
    }

    public static RideCostPresenter providePresenter(UiModule module, RideCostRepository repository) {
        return Preconditions.checkNotNull(module.provideRideCostPresenter(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
