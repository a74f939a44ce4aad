/*
 * Assembles the WebSocketManager for Dagger from the Android Context, the socket event DAO,
 * Preferences, the event repository, bus, parser and dispatcher, the network monitor, the server
 * config repository, the user agent, the logger and the proxy configurator. The constructor and
 * create only store providers; get() resolves them all in parameter order and passes the results
 * with the SocketModule to its provideWebSocketManager method. Every get() resolves each
 * dependency again and this class keeps no instance, so whether the app shares one manager depends
 * on the providers and module behind it.
 */
package com.torrevo.driver.di;

import android.content.Context;

import com.torrevo.driver.model.internal.data.Preferences;
import com.torrevo.driver.model.internal.data.database.SocketEventDAO;
import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.event.EventBus;
import com.torrevo.driver.model.event.EventDispatcher;
import com.torrevo.driver.model.event.EventParser;
import com.torrevo.driver.model.queue.WebSocketManager;
import com.torrevo.driver.model.useragent.UserAgent;
import com.torrevo.driver.model.repository.EventRepository;
import com.torrevo.driver.model.repository.NetworkMonitor;
import com.torrevo.driver.model.repository.ProxyConfigurator;
import com.torrevo.driver.model.repository.ServerConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds WebSocketManager through SocketModule.provideWebSocketManager from twelve dependencies plus
 * the module.
 */
public final class WebSocketManagerFactory implements Factory<WebSocketManager> {
  /**
   * The SocketModule whose provideWebSocketManager builds the manager; get() hands it to the
   * static helper as the receiver of that call.
   */
  private final SocketModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SocketEventDAO> daoProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<EventParser> eventParserProvider;

  private final Provider<EventDispatcher> eventDispatcherProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<ServerConfigRepository> serverConfigRepositoryProvider;

  private final Provider<UserAgent> userAgentProvider;

  private final Provider<DriverLogger> loggerProvider;

  private final Provider<ProxyConfigurator> proxyConfiguratorProvider;

  /**
   * All thirteen arguments are stored as given with no null checks; a null provider surfaces only
   * when get() calls it.
   */
  public WebSocketManagerFactory(SocketModule module, Provider<Context> contextProvider,
      Provider<SocketEventDAO> daoProvider, Provider<Preferences> preferencesProvider,
      Provider<EventRepository> eventRepositoryProvider, Provider<EventBus> eventBusProvider,
      Provider<EventParser> eventParserProvider, Provider<EventDispatcher> eventDispatcherProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<ServerConfigRepository> serverConfigRepositoryProvider,
      Provider<UserAgent> userAgentProvider, Provider<DriverLogger> loggerProvider,
      Provider<ProxyConfigurator> proxyConfiguratorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.eventParserProvider = eventParserProvider;
    this.eventDispatcherProvider = eventDispatcherProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.serverConfigRepositoryProvider = serverConfigRepositoryProvider;
    this.userAgentProvider = userAgentProvider;
    this.loggerProvider = loggerProvider;
    this.proxyConfiguratorProvider = proxyConfiguratorProvider;
  }

  @Override
  public WebSocketManager get() {
    // Providers are called left to right, Context first and ProxyConfigurator last; if any throws,
    // the ones after it are skipped and no manager is built. Adding a dependency means extending
    // this call, the constructor, create and the helper at the same position.
    return provideWebSocketManager(module, contextProvider.get(), daoProvider.get(), preferencesProvider.get(), eventRepositoryProvider.get(), eventBusProvider.get(), eventParserProvider.get(), eventDispatcherProvider.get(), networkMonitorProvider.get(), serverConfigRepositoryProvider.get(), userAgentProvider.get(), loggerProvider.get(), proxyConfiguratorProvider.get());
  }

  /**
   * Static entry matching the constructor one to one, with no extra checks.
   */
  public static WebSocketManagerFactory create(SocketModule module, Provider<Context> contextProvider,
      Provider<SocketEventDAO> daoProvider, Provider<Preferences> preferencesProvider,
      Provider<EventRepository> eventRepositoryProvider, Provider<EventBus> eventBusProvider,
      Provider<EventParser> eventParserProvider, Provider<EventDispatcher> eventDispatcherProvider,
      Provider<NetworkMonitor> networkMonitorProvider, Provider<ServerConfigRepository> serverConfigRepositoryProvider,
      Provider<UserAgent> userAgentProvider, Provider<DriverLogger> loggerProvider,
      Provider<ProxyConfigurator> proxyConfiguratorProvider) {
    return new WebSocketManagerFactory(module, contextProvider, daoProvider, preferencesProvider, eventRepositoryProvider, eventBusProvider, eventParserProvider, eventDispatcherProvider, networkMonitorProvider, serverConfigRepositoryProvider, userAgentProvider, loggerProvider, proxyConfiguratorProvider);
  }

  /**
   * Takes resolved values rather than providers, so a caller that already holds every collaborator
   * can build a manager directly, still subject to the null check.
   */
  public static WebSocketManager provideWebSocketManager(SocketModule instance, Context context,
      SocketEventDAO dao, Preferences preferences, EventRepository eventRepository, EventBus eventBus,
      EventParser eventParser, EventDispatcher eventDispatcher, NetworkMonitor networkMonitor,
      ServerConfigRepository serverConfigRepository, UserAgent userAgent, DriverLogger logger,
      ProxyConfigurator proxyConfigurator) {
    // The module method is provideWebSocketManager; a null return raises NullPointerException with
    // the message below instead of handing null to injection sites.
    return Preconditions.checkNotNull(instance.provideWebSocketManager(context, dao, preferences, eventRepository, eventBus, eventParser, eventDispatcher, networkMonitor, serverConfigRepository, userAgent, logger, proxyConfigurator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
