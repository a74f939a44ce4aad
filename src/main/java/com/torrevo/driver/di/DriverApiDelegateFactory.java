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
    private final Provider<NetworkModule.RetrofitApiServiceProvider> apiProvider;

    private final Provider<DriverApi> sourceProvider;

    private final NetworkModule module;

    public DriverApiDelegateFactory(NetworkModule module, Provider<NetworkModule.RetrofitApiServiceProvider> apiProvider,
            Provider<DriverApi> sourceProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.sourceProvider = sourceProvider;
    }

    public static DriverApiDelegateFactory create(NetworkModule module,
            Provider<NetworkModule.RetrofitApiServiceProvider> apiProvider,
            Provider<DriverApi> sourceProvider) {
        return new DriverApiDelegateFactory(module, apiProvider, sourceProvider);
    }

    /**
     * Fails with NullPointerException rather than returning null when the module yields nothing.
     */
    public static DriverApiDelegate provideDriverApiDelegate(NetworkModule module,
            NetworkModule.RetrofitApiServiceProvider api, DriverApi source) {
        return Preconditions.checkNotNull(module.provideDriverApiDelegate(api, source), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves apiProvider before sourceProvider on every call, and holds no cached delegate.
     */
    @Override
    public DriverApiDelegate get() {
        return provideDriverApiDelegate(module, apiProvider.get(), sourceProvider.get());
    }
}
