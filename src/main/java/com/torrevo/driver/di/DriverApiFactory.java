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
    private final Provider<okhttp3.OkHttpClient.Builder> apiProvider;

    private final Provider<ServerConfigRepository> settingsProvider;

    private final NetworkModule module;

    public DriverApiFactory(NetworkModule module, Provider<okhttp3.OkHttpClient.Builder> apiProvider,
            Provider<ServerConfigRepository> settingsProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.settingsProvider = settingsProvider;
    }

    public static DriverApiFactory create(NetworkModule module,
            Provider<okhttp3.OkHttpClient.Builder> apiProvider,
            Provider<ServerConfigRepository> settingsProvider) {
        return new DriverApiFactory(module, apiProvider, settingsProvider);
    }

    /**
     * A null from the module throws NullPointerException, so DriverApi consumers can rely on a
     * non-null service.
     */
    public static DriverApi provideDriverApi(NetworkModule module,
            okhttp3.OkHttpClient.Builder api, ServerConfigRepository settings) {
        return Preconditions.checkNotNull(module.provideRetrofitApiService(api, settings), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Both providers are resolved on every call, apiProvider first, and nothing is cached here.
     */
    @Override
    public DriverApi get() {
        return provideDriverApi(module, apiProvider.get(), settingsProvider.get());
    }
}
