/*
 * Builds the single WebSocketManager. It wires in the socket event DAO, preferences, event
 * repository and event classes, network monitor, server and proxy configuration, user agent and
 * logger, all supplied by the graph.
 */
package com.torrevo.driver.di

import android.content.Context
import com.torrevo.driver.model.event.EventBus
import com.torrevo.driver.model.event.EventDispatcher
import com.torrevo.driver.model.event.EventParser
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.model.internal.data.database.SocketEventDAO
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.queue.WebSocketManager
import com.torrevo.driver.model.repository.EventRepository
import com.torrevo.driver.model.repository.NetworkMonitor
import com.torrevo.driver.model.repository.ProxyConfigurator
import com.torrevo.driver.model.repository.ServerConfigRepository
import com.torrevo.driver.model.useragent.UserAgent
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SocketModule {
    /**
     * Parameter names do not follow the types: eventDispatcher is the EventBus, eventJsonDecoder
     * the EventParser and eventJsonEncoder the EventDispatcher. Arguments are passed by position,
     * so their order must match WebSocketManager's constructor.
     */
    @Provides
    @Singleton
    fun provideWebSocketManager(
            ctx: Context, socketEventDAO: SocketEventDAO, preferences: Preferences,
            eventDaoRepository: EventRepository, eventDispatcher: EventBus,
            eventJsonDecoder: EventParser, eventJsonEncoder: EventDispatcher,
            networkRepository: NetworkMonitor, serverRepository: ServerConfigRepository,
            userAgent: UserAgent, logger: DriverLogger, proxyRepository: ProxyConfigurator
    ): WebSocketManager {
        return WebSocketManager(
                ctx, socketEventDAO, preferences, eventDaoRepository, eventDispatcher,
                eventJsonDecoder, eventJsonEncoder, networkRepository,
                serverRepository, userAgent, logger, proxyRepository
        )
    }
}
