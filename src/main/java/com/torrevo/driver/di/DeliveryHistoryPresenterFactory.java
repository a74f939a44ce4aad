package com.torrevo.driver.di;

import com.torrevo.driver.model.repository.DeliveryHistoryRepository;
import com.torrevo.driver.presenter.deliveryhistory.DeliveryHistoryPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for DeliveryHistoryPresenter, asking the repository provider again on every get.
 */
public final class DeliveryHistoryPresenterFactory implements Factory<DeliveryHistoryPresenter> {
    private final UiModule module;

    private final Provider<DeliveryHistoryRepository> repositoryProvider;

    public DeliveryHistoryPresenterFactory(UiModule module, Provider<DeliveryHistoryRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DeliveryHistoryPresenter get() {
        // The repository is fetched before the module method runs, so if the repository provider
        // throws, that exception leaves this get() and no presenter is built.
        return provideDeliveryHistoryPresenter(module, repositoryProvider.get());
    }

    /**
     * Only stores the two references; neither the module nor the provider is called until get().
     */
    public static DeliveryHistoryPresenterFactory create(UiModule module, Provider<DeliveryHistoryRepository> repositoryProvider) {
        return new DeliveryHistoryPresenterFactory(module, repositoryProvider);
    }

    /**
     * Throws if the module method returns null, since that method is not marked nullable.
     */
    public static DeliveryHistoryPresenter provideDeliveryHistoryPresenter(UiModule module, DeliveryHistoryRepository repository) {
        return Preconditions.checkNotNull(module.provideDeliveryHistoryPresenter(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
