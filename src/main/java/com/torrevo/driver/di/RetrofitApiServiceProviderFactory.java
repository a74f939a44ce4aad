package com.torrevo.driver.di;

import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.repository.ProxyConfigurator;
import com.torrevo.driver.model.repository.ServerConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the NetworkModule.RetrofitApiServiceProvider. It combines an okhttp3.OkHttpClient.Builder value, the
 * ProxyConfigurator, the ServerConfigRepository and the DriverLogger. DriverApiDelegateFactory needs this value
 * to build the DriverApiDelegate.
 */
public final class RetrofitApiServiceProviderFactory implements Factory<NetworkModule.RetrofitApiServiceProvider> {
    private final Provider<okhttp3.OkHttpClient.Builder> apiProvider;

    private final Provider<ProxyConfigurator> accountProvider;

    private final Provider<ServerConfigRepository> settingsProvider;

    private final Provider<DriverLogger> storeProvider;

    private final NetworkModule module;

    public RetrofitApiServiceProviderFactory(NetworkModule module, Provider<okhttp3.OkHttpClient.Builder> apiProvider,
            Provider<ProxyConfigurator> accountProvider,
            Provider<ServerConfigRepository> settingsProvider,
            Provider<DriverLogger> storeProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.accountProvider = accountProvider;
        this.settingsProvider = settingsProvider;
        this.storeProvider = storeProvider;
    }

    public static RetrofitApiServiceProviderFactory create(NetworkModule module,
            Provider<okhttp3.OkHttpClient.Builder> apiProvider,
            Provider<ProxyConfigurator> accountProvider,
            Provider<ServerConfigRepository> settingsProvider,
            Provider<DriverLogger> storeProvider) {
        return new RetrofitApiServiceProviderFactory(module, apiProvider, accountProvider, settingsProvider, storeProvider);
    }

    /**
     * All four values reach provideRetrofitApiServiceProvider in this order. A null result throws
     * NullPointerException.
     */
    public static NetworkModule.RetrofitApiServiceProvider provideRetrofitApiServiceProvider(NetworkModule module,
            okhttp3.OkHttpClient.Builder api, ProxyConfigurator account,
            ServerConfigRepository settings, DriverLogger store) {
        return Preconditions.checkNotNull(module.provideRetrofitApiServiceProvider(api, account, settings, store), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves the four providers in argument order on every call, and caches no service provider.
     */
    @Override
    public NetworkModule.RetrofitApiServiceProvider get() {
        return provideRetrofitApiServiceProvider(module, apiProvider.get(), accountProvider.get(), settingsProvider.get(), storeProvider.get());
    }
}
