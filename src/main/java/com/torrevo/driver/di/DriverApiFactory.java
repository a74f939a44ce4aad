package com.torrevo.driver.di;

import com.torrevo.driver.model.network.DriverApi;
import com.torrevo.driver.model.repository.ServerConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the DriverApi from NetworkModule.provideRetrofitApiService, using an okhttp3.OkHttpClient.Builder value and
 * the ServerConfigRepository.
 */
public final class DriverApiFactory implements Factory<DriverApi> {
    /**
     * An OkHttpClient.Builder is mutable. If this provider hands out one shared builder, whatever
     * the module sets on it is seen by every other user of that builder.
     */
    private final Provider<okhttp3.OkHttpClient.Builder> apiHttpClientBuilderProvider;

    /**
     * Read on each get(), so the module sees the ServerConfigRepository as the provider returns it
     * at that moment.
     */
    private final Provider<ServerConfigRepository> serverConfigRepositoryProvider;

    private final NetworkModule module;

    public DriverApiFactory(NetworkModule module, Provider<okhttp3.OkHttpClient.Builder> apiHttpClientBuilderProvider,
            Provider<ServerConfigRepository> serverConfigRepositoryProvider) {
        this.module = module;
        this.apiHttpClientBuilderProvider = apiHttpClientBuilderProvider;
        this.serverConfigRepositoryProvider = serverConfigRepositoryProvider;
    }

    /**
     * Resolves neither provider; the builder and server config are only read in get().
     */
    public static DriverApiFactory create(NetworkModule module,
            Provider<okhttp3.OkHttpClient.Builder> apiHttpClientBuilderProvider,
            Provider<ServerConfigRepository> serverConfigRepositoryProvider) {
        return new DriverApiFactory(module, apiHttpClientBuilderProvider, serverConfigRepositoryProvider);
    }

    /**
     * A null from the module throws NullPointerException, so DriverApi consumers can rely on a
     * non-null service.
     */
    public static DriverApi provideDriverApi(NetworkModule module,
            okhttp3.OkHttpClient.Builder apiHttpClientBuilder, ServerConfigRepository serverConfigRepository) {
        return Preconditions.checkNotNull(module.provideRetrofitApiService(apiHttpClientBuilder, serverConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Both providers are resolved on every call, apiHttpClientBuilderProvider first, and nothing is cached here.
     */
    @Override
    public DriverApi get() {
        return provideDriverApi(module, apiHttpClientBuilderProvider.get(), serverConfigRepositoryProvider.get());
    }
}
