/*
 * Owns the socket.io connection that carries driver events and ties its lifecycle to the outgoing
 * event queue. connect builds a proxy-aware socket, binds header and lifecycle listeners, and
 * starts connecting. Those listeners call back into this manager's shared fields to update the
 * network monitor, start or stop the queue, publish received events and process acks. Acknowledged
 * events are removed from the queue and passed to callbacks registered with addListener.
 */
package com.torrevo.driver.model.queue

import android.content.Context
import android.util.Log
import com.torrevo.driver.model.event.DriverEvent
import com.torrevo.driver.model.event.EventBus
import com.torrevo.driver.model.event.EventDispatcher
import com.torrevo.driver.model.event.EventParser
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.model.internal.data.database.SocketEventDAO
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.repository.EventRepository
import com.torrevo.driver.model.repository.NetworkMonitor
import com.torrevo.driver.model.repository.ProxyConfigurator
import com.torrevo.driver.model.repository.ServerConfigRepository
import com.torrevo.driver.model.useragent.UserAgent
import com.torrevo.driver.util.log
import io.socket.client.IO
import io.socket.client.Socket
import java.util.Arrays
import org.json.JSONObject

class WebSocketManager(
    internal val context: Context,
    socketEventDAO: SocketEventDAO,
    preferences: Preferences,
    internal val eventDaoRepository: EventRepository,
    internal val eventDispatcher: EventBus,
    internal val eventJsonDecoder: EventParser,
    internal val eventJsonEncoder: EventDispatcher,
    internal val networkRepository: NetworkMonitor,
    private val serverRepository: ServerConfigRepository,
    private val userAgent: UserAgent,
    internal val logger: DriverLogger,
    private val proxyRepository: ProxyConfigurator
) {

    internal var socket: Socket? = null
        private set
    /**
     * Set to true as soon as connect starts a socket, before any 'connect' event, and cleared only
     * by disconnect. isConnected therefore reports whether a connection was requested, not whether
     * the socket is up.
     */
    private var connected = false
    /**
     * These callbacks are invoked only from handleAckArgs, each with the acknowledged event, and
     * none can be removed once added.
     */
    private val listeners = mutableListOf<(DriverEvent) -> Unit>()

    internal val eventQueue = SocketEventQueue(
        networkRepository,
        serverRepository,
        proxyRepository,
        logger,
        socketEventDAO,
        AuthTokenRefresher(this, preferences),
        DefaultEventSink(this)
    )

    /**
     * Declared after eventQueue because property initializers run in declaration order; moving it
     * above would give EventSender a null queue.
     */
    private val eventSender = EventSender(eventJsonEncoder, preferences, eventQueue)

    init {
        eventDispatcher.addHandler(eventSender)
    }

    val isConnected: Boolean
        get() = connected

    /**
     * The sender's auth token and the server configuration are updated on every call, even when
     * the early return below keeps an already-connected socket. That socket's request headers
     * still use the token captured when it was bound.
     */
    fun connect(authToken: String) {
        val okHttpClient = proxyRepository.buildClient()

        eventSender.setAuthToken(authToken)

        serverRepository.migrateLegacyServerUrl()
        val serverUrl = serverRepository.getServerConfiguration()

        if (socket?.connected() == true) return

        // A socket that is not connected (still reconnecting) is closed first, so it stops
        // reconnecting and its listeners no longer deliver events.
        socket?.disconnect()
        socket?.off()

        Log.d(tag, "---- connect ---- ")
        logger.logInfo("Socket create: ${serverUrl.serverUrl}")

        val uri = serverUrl.webSocketUrl
        // websocket transport only; both client factories come from the proxy-aware client
        val opt = IO.Options().apply {
            forceNew = true
            reconnection = true
            path = serverUrl.webSocketPath
            transports = Companion.transports
            webSocketFactory = okHttpClient
            callFactory = okHttpClient
        }

        socket = IO.socket(uri, opt).apply {
            bindTransport(userAgent, authToken)
            bindEventHandlers()
            connect()
        }
        connected = true
    }

    private fun Socket.bindTransport(userAgent: UserAgent, token: String) = io().apply {
        on("transport", TransportListener(this@WebSocketManager, userAgent, token))
    }

    private fun Socket.bindEventHandlers() = apply {
        on("connect", ConnectListener(this@WebSocketManager))
        on("connecting", ConnectingListener(this@WebSocketManager))
        on("connect_error", ConnectErrorListener(this@WebSocketManager))
        on("connect_timeout", ConnectTimeoutListener(this@WebSocketManager))
        on("error", ErrorListener(this@WebSocketManager))
        on("disconnect", DisconnectListener(this@WebSocketManager))
        on("event", EventReceiveListener(this@WebSocketManager, this))
        on("ack", AckListener(this@WebSocketManager))
    }

    /**
     * Works when no socket exists because every socket call uses ?.; clearState runs directly
     * because off() removes DisconnectListener, and onDisconnected is called only after all state
     * is reset.
     */
    fun disconnect(onDisconnected: (() -> Unit)? = null) {
        Log.d(tag, "---- disconnect ----")
        logger.logInfo("Socket destroy")
        socket?.disconnect()
        socket?.off()
        clearState()
        eventSender.setAuthToken(null)
        socket = null
        connected = false
        onDisconnected?.invoke()
    }

    fun addListener(listener: (DriverEvent) -> Unit) {
        listeners.add(listener)
    }

    // the listener's arguments arrive wrapped as the single first element
    internal fun handleAckArgs(vararg args: Any) {
        @Suppress("UNCHECKED_CAST")
        val ackArgs = args[0] as Array<Any>
        ackArgs.log(tag, "Ack")

        // A first argument that is not a JSONObject, or that the decoder cannot parse, throws
        // before anything is deleted or any callback runs.
        val driverEvent = eventJsonDecoder.parse(ackArgs[0] as JSONObject) ?: throw IllegalArgumentException("No event for 'ack': ${Arrays.toString(args)}")
        logger.logInfo("Socket ack received [messageId=${driverEvent.messageId}]")
        // Deletion is scheduled before the callbacks run, so a callback that throws does not keep
        // the event queued.
        eventQueue.scheduleDelete(driverEvent.messageId)

        listeners.forEach { listener -> listener(driverEvent) }
    }

    /**
     * Shared by disconnect and DisconnectListener. It only updates the network monitor and
     * schedules a queue stop, leaving the socket, the connected flag and the auth token unchanged.
     */
    internal fun clearState() {
        networkRepository.setSocketConnected(false)
        eventQueue.scheduleStop()
    }

    companion object {
        val tag: String = WebSocketManager::class.java.simpleName
        private val transports = arrayOf("websocket")
    }
}
