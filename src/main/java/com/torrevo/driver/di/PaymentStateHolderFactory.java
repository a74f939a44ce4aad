package com.torrevo.driver.di;

import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.repository.DeliveryStateStore;
import com.torrevo.driver.model.repository.PaymentStateHolder;
import com.torrevo.driver.model.repository.RideCostRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the PaymentStateHolder from RepositoryModule.providePaymentModel. The field names here
 * do not follow the provided types. The cipherProvider field holds the DriverLogger, and
 * sessionRepositoryProvider holds the RideCostRepository.
 */
public final class PaymentStateHolderFactory implements Factory<PaymentStateHolder> {
    private final Provider<DeliveryStateStore> repositoryProvider;

    private final Provider<RideCostRepository> sessionRepositoryProvider;

    private final Provider<DriverLogger> cipherProvider;

    private final RepositoryModule module;

    public PaymentStateHolderFactory(RepositoryModule module,
            Provider<DeliveryStateStore> repositoryProvider,
            Provider<RideCostRepository> sessionRepositoryProvider,
            Provider<DriverLogger> cipherProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.cipherProvider = cipherProvider;
    }

    public static PaymentStateHolderFactory create(RepositoryModule module,
            Provider<DeliveryStateStore> repositoryProvider,
            Provider<RideCostRepository> sessionRepositoryProvider,
            Provider<DriverLogger> cipherProvider) {
        return new PaymentStateHolderFactory(module, repositoryProvider, sessionRepositoryProvider, cipherProvider);
    }

    /**
     * Order passed to the module: DeliveryStateStore, RideCostRepository, DriverLogger. A null
     * result throws NullPointerException.
     */
    public static PaymentStateHolder provideSessionManager(RepositoryModule module,
            DeliveryStateStore repository, RideCostRepository sessionRepository,
            DriverLogger cipher) {
        return Preconditions.checkNotNull(module.providePaymentModel(repository, sessionRepository, cipher), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call resolves the three providers in that order and builds a new holder.
     */
    @Override
    public PaymentStateHolder get() {
        return provideSessionManager(module, repositoryProvider.get(), sessionRepositoryProvider.get(), cipherProvider.get());
    }
}
