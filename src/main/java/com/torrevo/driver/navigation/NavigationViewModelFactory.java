/*
 * Dagger factory that builds a NavigationViewModel from five providers: route repository, service
 * launcher, feedback notifier, preferences and logger. The constructor only stores the providers.
 * Each get() queries every provider once and passes the results, in that order, to a new view
 * model. create() is a static entry point that wraps the same constructor.
 */
package com.torrevo.driver.navigation;

import com.torrevo.driver.model.internal.data.Preferences;
import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.repository.FeedbackNotifier;
import com.torrevo.driver.model.repository.RouteRepository;
import com.torrevo.driver.model.repository.ServiceLauncher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NavigationViewModelFactory implements Factory<NavigationViewModel> {
  /**
   * Providers rather than instances are held, so the dependencies are resolved lazily on each
   * get().
   */
  private final Provider<RouteRepository> routeRepositoryProvider;

  private final Provider<ServiceLauncher> serviceLauncherProvider;

  private final Provider<FeedbackNotifier> feedbackNotifierProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<DriverLogger> loggerProvider;

  public NavigationViewModelFactory(
      Provider<RouteRepository> routeRepositoryProvider,
      Provider<ServiceLauncher> serviceLauncherProvider,
      Provider<FeedbackNotifier> feedbackNotifierProvider,
      Provider<Preferences> preferencesProvider,
      Provider<DriverLogger> loggerProvider) {
    this.routeRepositoryProvider = routeRepositoryProvider;
    this.serviceLauncherProvider = serviceLauncherProvider;
    this.feedbackNotifierProvider = feedbackNotifierProvider;
    this.preferencesProvider = preferencesProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public NavigationViewModel get() {
    // The argument order must match the NavigationViewModel constructor's parameters; each call
    // builds a new view model, while whether dependencies are shared depends on each provider's
    // scope.
    return new NavigationViewModel(
            routeRepositoryProvider.get(),
            serviceLauncherProvider.get(),
            feedbackNotifierProvider.get(),
            preferencesProvider.get(),
            loggerProvider.get());
  }

  /**
   * Equivalent to calling the constructor; no provider is queried until get() runs.
   */
  public static NavigationViewModelFactory create(
      Provider<RouteRepository> routeRepositoryProvider,
      Provider<ServiceLauncher> serviceLauncherProvider,
      Provider<FeedbackNotifier> feedbackNotifierProvider,
      Provider<Preferences> preferencesProvider,
      Provider<DriverLogger> loggerProvider) {
    return new NavigationViewModelFactory(
        routeRepositoryProvider,
        serviceLauncherProvider,
        feedbackNotifierProvider,
        preferencesProvider,
        loggerProvider);
  }
}
