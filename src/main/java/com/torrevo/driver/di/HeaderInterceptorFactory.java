package com.torrevo.driver.di;

import android.content.Context;

import com.torrevo.driver.model.network.HeaderInterceptor;
import com.torrevo.driver.model.useragent.UserAgent;
import com.torrevo.driver.model.internal.data.Preferences;
import com.torrevo.driver.model.repository.ApplicationPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the HeaderInterceptor, built in NetworkModule from the
 * Context, both preference stores and the user agent.
 */
public final class HeaderInterceptorFactory implements Factory<HeaderInterceptor> {
  /**
   * The same module instance serves every get(); this class never replaces it.
   */
  private final NetworkModule module;

  /**
   * Nothing is looked up when the factory is built; the Context is fetched only inside get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ApplicationPreferences> applicationPreferencesProvider;

  private final Provider<UserAgent> userAgentProvider;

  /**
   * Providers are stored without null checks, so a null provider shows up only as a
   * NullPointerException on the first get().
   */
  public HeaderInterceptorFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ApplicationPreferences> applicationPreferencesProvider,
      Provider<UserAgent> userAgentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationPreferencesProvider = applicationPreferencesProvider;
    this.userAgentProvider = userAgentProvider;
  }

  /**
   * create only forwards to the constructor in the same order and adds no checks.
   */
  public static HeaderInterceptorFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider,
      Provider<ApplicationPreferences> applicationPreferencesProvider,
      Provider<UserAgent> userAgentProvider) {
    return new HeaderInterceptorFactory(module, contextProvider, preferencesProvider, applicationPreferencesProvider, userAgentProvider);
  }

  /**
   * Argument order must match provideApiRequestInterceptor: context, preferences, application
   * preferences, user agent.
   */
  public static HeaderInterceptor proxyProvideApiRequestInterceptor(NetworkModule instance,
      Context context, Preferences preferences,
      ApplicationPreferences applicationPreferences, UserAgent userAgent) {
    // A null interceptor from the module raises a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideApiRequestInterceptor(context, preferences, applicationPreferences, userAgent), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * If any provider throws, the ones before it have already been resolved and the module method is
   * not called.
   */
  @Override
  public HeaderInterceptor get() {
    // Each call fetches all four dependencies, so a new interceptor per call unless scoped outside
    // this class.
    return proxyProvideApiRequestInterceptor(module, contextProvider.get(), preferencesProvider.get(), applicationPreferencesProvider.get(), userAgentProvider.get());
  }
}
