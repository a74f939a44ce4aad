/*
 * Supplies an OkHttp client builder to Dagger: it pulls a header interceptor and a server-URL
 * interceptor from their providers and hands both to NetworkModule.provideApiHttpClientBuilder.
 * The instance path (get) and the static path share the same null check, so both fail the same
 * way.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.network.HeaderInterceptor;
import com.torrevo.driver.model.network.ServerUrlInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the okhttp3.OkHttpClient.Builder value built by provideApiHttpClientBuilder from the header and server-URL
 * interceptors.
 */
public final class ApiClientFactory implements Factory<okhttp3.OkHttpClient.Builder> {
  private final NetworkModule module;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<ServerUrlInterceptor> serverUrlInterceptorProvider;

  public ApiClientFactory(
      NetworkModule module,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<ServerUrlInterceptor> serverUrlInterceptorProvider) {
    this.module = module;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.serverUrlInterceptorProvider = serverUrlInterceptorProvider;
  }

  public static ApiClientFactory create(NetworkModule module,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<ServerUrlInterceptor> serverUrlInterceptorProvider) {
    return new ApiClientFactory(module, headerInterceptorProvider, serverUrlInterceptorProvider);
  }

  public static okhttp3.OkHttpClient.Builder proxyProvideApiHttpClientBuilder(NetworkModule instance,
      HeaderInterceptor headerInterceptor, ServerUrlInterceptor serverUrlInterceptor) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so a
    // null builder never reaches callers.
    return Preconditions.checkNotNull(instance.provideApiHttpClientBuilder(headerInterceptor, serverUrlInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public okhttp3.OkHttpClient.Builder get() {
    // Providers are queried on every call, header first and then server URL, because Java
    // evaluates arguments left to right. Whether repeated calls share one builder is up to the
    // module method.
    return proxyProvideApiHttpClientBuilder(module, headerInterceptorProvider.get(), serverUrlInterceptorProvider.get());
  }
}
