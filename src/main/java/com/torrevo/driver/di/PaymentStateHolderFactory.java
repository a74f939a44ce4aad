package com.torrevo.driver.di;

import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.repository.DeliveryStateStore;
import com.torrevo.driver.model.repository.PaymentStateHolder;
import com.torrevo.driver.model.repository.RideCostRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the PaymentStateHolder from RepositoryModule.providePaymentModel.
 */
public final class PaymentStateHolderFactory implements Factory<PaymentStateHolder> {
    /**
     * Fields are declared in a different order from the constructor parameters; they are assigned
     * by name.
     */
    private final Provider<DeliveryStateStore> deliveryStateStoreProvider;

    private final Provider<RideCostRepository> rideCostRepositoryProvider;

    private final Provider<DriverLogger> driverLoggerProvider;

    private final RepositoryModule module;

    /**
     * Only stores the providers; no dependency is fetched until get().
     */
    public PaymentStateHolderFactory(RepositoryModule module,
            Provider<DeliveryStateStore> deliveryStateStoreProvider,
            Provider<RideCostRepository> rideCostRepositoryProvider,
            Provider<DriverLogger> driverLoggerProvider) {
        this.module = module;
        this.deliveryStateStoreProvider = deliveryStateStoreProvider;
        this.rideCostRepositoryProvider = rideCostRepositoryProvider;
        this.driverLoggerProvider = driverLoggerProvider;
    }

    /**
     * Forwards to the constructor unchanged.
     */
    public static PaymentStateHolderFactory create(RepositoryModule module,
            Provider<DeliveryStateStore> deliveryStateStoreProvider,
            Provider<RideCostRepository> rideCostRepositoryProvider,
            Provider<DriverLogger> driverLoggerProvider) {
        return new PaymentStateHolderFactory(module, deliveryStateStoreProvider, rideCostRepositoryProvider, driverLoggerProvider);
    }

    /**
     * Order passed to the module: DeliveryStateStore, RideCostRepository, DriverLogger. A null
     * result throws NullPointerException.
     */
    public static PaymentStateHolder providePaymentStateHolder(RepositoryModule module,
            DeliveryStateStore deliveryStateStore, RideCostRepository rideCostRepository,
            DriverLogger driverLogger) {
        // The module method is named providePaymentModel, not providePaymentStateHolder; renaming
        // either side means updating this call.
        return Preconditions.checkNotNull(module.providePaymentModel(deliveryStateStore, rideCostRepository, driverLogger), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call resolves the three providers in that order and builds a new holder.
     */
    @Override
    public PaymentStateHolder get() {
        // If one provider throws, the ones after it are never fetched and no holder is built.
        return providePaymentStateHolder(module, deliveryStateStoreProvider.get(), rideCostRepositoryProvider.get(), driverLoggerProvider.get());
    }
}
