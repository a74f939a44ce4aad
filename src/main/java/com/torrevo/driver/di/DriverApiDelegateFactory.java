package com.torrevo.driver.di;

import com.torrevo.driver.model.network.DriverApi;
import com.torrevo.driver.model.network.DriverApiDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the DriverApiDelegate from NetworkModule.provideDriverApiDelegate, given the Retrofit
 * service provider and the DriverApi source.
 */
public final class DriverApiDelegateFactory implements Factory<DriverApiDelegate> {
    /**
     * A Provider of NetworkModule.RetrofitApiServiceProvider, hence the doubled name. Its get()
     * yields the RetrofitApiServiceProvider itself, not a DriverApi.
     */
    private final Provider<NetworkModule.RetrofitApiServiceProvider> retrofitApiServiceProviderProvider;

    /**
     * When DriverApiFactory supplies this, each resolution calls provideRetrofitApiService again
     * unless the binding is scoped.
     */
    private final Provider<DriverApi> driverApiProvider;

    private final NetworkModule module;

    public DriverApiDelegateFactory(NetworkModule module, Provider<NetworkModule.RetrofitApiServiceProvider> retrofitApiServiceProviderProvider,
            Provider<DriverApi> driverApiProvider) {
        this.module = module;
        this.retrofitApiServiceProviderProvider = retrofitApiServiceProviderProvider;
        this.driverApiProvider = driverApiProvider;
    }

    /**
     * Stores the providers without calling them, so building the factory cannot fail on a missing
     * service.
     */
    public static DriverApiDelegateFactory create(NetworkModule module,
            Provider<NetworkModule.RetrofitApiServiceProvider> retrofitApiServiceProviderProvider,
            Provider<DriverApi> driverApiProvider) {
        return new DriverApiDelegateFactory(module, retrofitApiServiceProviderProvider, driverApiProvider);
    }

    /**
     * Fails with NullPointerException rather than returning null when the module yields nothing.
     */
    public static DriverApiDelegate provideDriverApiDelegate(NetworkModule module,
            NetworkModule.RetrofitApiServiceProvider retrofitApiServiceProvider, DriverApi driverApi) {
        return Preconditions.checkNotNull(module.provideDriverApiDelegate(retrofitApiServiceProvider, driverApi), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves retrofitApiServiceProviderProvider before driverApiProvider on every call, and holds no cached delegate.
     */
    @Override
    public DriverApiDelegate get() {
        return provideDriverApiDelegate(module, retrofitApiServiceProviderProvider.get(), driverApiProvider.get());
    }
}
