/*
 * Produces the DirectionsApi service by handing a Context from its provider to a NetworkModule
 * service method, failing with NullPointerException on a null result.
 */
package com.torrevo.driver.di;

import android.content.Context;

import com.torrevo.driver.model.network.DirectionsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkServiceFactory implements Factory<DirectionsApi> {
    private final Provider<Context> contextProvider;

    private final NetworkModule module;

    public NetworkServiceFactory(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static NetworkServiceFactory create(NetworkModule module,
            Provider<Context> contextProvider) {
        return new NetworkServiceFactory(module, contextProvider);
    }

    /**
     * Callable without a factory instance when a Context is already at hand; get() reaches it only
     * after fetching a Context from contextProvider, and repeats this on each call.
     */
    public static DirectionsApi provideNetworkService(NetworkModule module, Context context) {
        return Preconditions.checkNotNull(module.provideGoogleApiService(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DirectionsApi get() {
        return provideNetworkService(module, contextProvider.get());
    }
}
