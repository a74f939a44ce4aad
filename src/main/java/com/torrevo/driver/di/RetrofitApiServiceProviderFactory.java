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
    /**
     * OkHttpClient.Builder is mutable; if this provider returns a shared builder, whatever the
     * module does to it is visible to every other holder of that builder.
     */
    private final Provider<okhttp3.OkHttpClient.Builder> apiHttpClientBuilderProvider;

    private final Provider<ProxyConfigurator> proxyConfiguratorProvider;

    private final Provider<ServerConfigRepository> serverConfigRepositoryProvider;

    private final Provider<DriverLogger> driverLoggerProvider;

    /**
     * The same module instance handles every provideRetrofitApiServiceProvider call.
     */
    private final NetworkModule module;

    /**
     * Constructor order is module, builder, proxy configurator, server config, logger; the fields
     * are declared differently but assigned by name.
     */
    public RetrofitApiServiceProviderFactory(NetworkModule module, Provider<okhttp3.OkHttpClient.Builder> apiHttpClientBuilderProvider,
            Provider<ProxyConfigurator> proxyConfiguratorProvider,
            Provider<ServerConfigRepository> serverConfigRepositoryProvider,
            Provider<DriverLogger> driverLoggerProvider) {
        this.module = module;
        this.apiHttpClientBuilderProvider = apiHttpClientBuilderProvider;
        this.proxyConfiguratorProvider = proxyConfiguratorProvider;
        this.serverConfigRepositoryProvider = serverConfigRepositoryProvider;
        this.driverLoggerProvider = driverLoggerProvider;
    }

    public static RetrofitApiServiceProviderFactory create(NetworkModule module,
            Provider<okhttp3.OkHttpClient.Builder> apiHttpClientBuilderProvider,
            Provider<ProxyConfigurator> proxyConfiguratorProvider,
            Provider<ServerConfigRepository> serverConfigRepositoryProvider,
            Provider<DriverLogger> driverLoggerProvider) {
        // Forwards to the constructor unchanged.
        return new RetrofitApiServiceProviderFactory(module, apiHttpClientBuilderProvider, proxyConfiguratorProvider, serverConfigRepositoryProvider, driverLoggerProvider);
    }

    /**
     * All four values reach provideRetrofitApiServiceProvider in this order. A null result throws
     * NullPointerException.
     */
    public static NetworkModule.RetrofitApiServiceProvider provideRetrofitApiServiceProvider(NetworkModule module,
            okhttp3.OkHttpClient.Builder apiHttpClientBuilder, ProxyConfigurator proxyConfigurator,
            ServerConfigRepository serverConfigRepository, DriverLogger driverLogger) {
        // The returned type is nested in NetworkModule, so moving or renaming it means changing
        // this class too.
        return Preconditions.checkNotNull(module.provideRetrofitApiServiceProvider(apiHttpClientBuilder, proxyConfigurator, serverConfigRepository, driverLogger), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Resolves the four providers in argument order on every call, and caches no service provider.
     */
    @Override
    public NetworkModule.RetrofitApiServiceProvider get() {
        // If the builder provider throws, the configurator, server config and logger are never
        // fetched.
        return provideRetrofitApiServiceProvider(module, apiHttpClientBuilderProvider.get(), proxyConfiguratorProvider.get(), serverConfigRepositoryProvider.get(), driverLoggerProvider.get());
    }
}
