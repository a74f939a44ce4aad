package com.torrevo.driver.di;

import com.torrevo.driver.model.network.ServerUrlInterceptor;
import com.torrevo.driver.model.repository.ServerConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ServerUrlInterceptor from NetworkModule.provideApiUrlInterceptor, built from the
 * ServerConfigRepository.
 */
public final class ServerUrlInterceptorFactory implements Factory<ServerUrlInterceptor> {
    /**
     * Named settingsProvider, it supplies the ServerConfigRepository handed to the module.
     */
    private final Provider<ServerConfigRepository> settingsProvider;

    private final NetworkModule module;

    /**
     * Stores the provider without calling it.
     */
    public ServerUrlInterceptorFactory(NetworkModule module,
            Provider<ServerConfigRepository> settingsProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
    }

    public static ServerUrlInterceptorFactory create(NetworkModule module,
            Provider<ServerConfigRepository> settingsProvider) {
        return new ServerUrlInterceptorFactory(module, settingsProvider);
    }

    /**
     * Throws NullPointerException if the module returns null, so the interceptor handed out is
     * never null.
     */
    public static ServerUrlInterceptor provideServerUrlInterceptor(NetworkModule module,
            ServerConfigRepository settings) {
        // The module method called here is provideApiUrlInterceptor, under a different name from
        // this static method.
        return Preconditions.checkNotNull(module.provideApiUrlInterceptor(settings), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The settings provider is queried on every call, and each call asks the module for a new
     * interceptor.
     */
    @Override
    public ServerUrlInterceptor get() {
        return provideServerUrlInterceptor(module, settingsProvider.get());
    }
}
