/*
 * Android started service that is never bound and keeps the app's web socket connected. onCreate
 * injects its dependencies and subscribes to login events on the main thread: a login without an
 * error connects, and a logout disconnects and clears the stored socket events. On Android O and
 * above it also goes to the foreground with notification id 1. Each start command tries to
 * connect, syncs the state when the local state is START, and asks to be kept sticky. onDestroy
 * and onTaskRemoved call serviceLauncher.startBackgroundService() on O and above.
 */
package com.torrevo.driver

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.util.toMainThread
import com.torrevo.driver.model.Login
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.model.internal.data.database.SocketEventDAO
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.queue.WebSocketManager
import com.torrevo.driver.model.repository.DriverNotificationManager
import com.torrevo.driver.model.repository.ServiceLauncher
import com.torrevo.driver.model.repository.SessionRepository
import com.torrevo.driver.model.state.LocalState
import com.torrevo.driver.events.job.JobPresenter
import com.torrevo.driver.events.state.StateUseCase
import com.torrevo.driver.util.subscribeNoError
import javax.inject.Inject

/**
 * Keeps the application running while it's not visible: runs in the foreground
 * with a notification on Android O and above and keeps the web socket connected.
 */
class BackgroundService() : Service() {

	@Inject
	lateinit var jobPresenter: JobPresenter

	@Inject
	lateinit var statePresenter: StateUseCase

	@Inject
	lateinit var notificationRepository: DriverNotificationManager

	@Inject
	lateinit var serviceLauncher: ServiceLauncher

	@Inject
	lateinit var preferences: Preferences

	@Inject
	lateinit var socketEventDAO: SocketEventDAO

	@Inject
	lateinit var webSocketManager: WebSocketManager

	@Inject
	lateinit var sessionRepository: SessionRepository

	@Inject
	lateinit var logger: DriverLogger

	/**
	 * Disconnects first, then clears stored events, so events from the closed socket don't
	 * survive.
	 */
	private fun disconnectSockets() {
		webSocketManager.disconnect()
		socketEventDAO.clearAll()
	}

	companion object {}

	override fun onCreate() {
		super.onCreate()

		// Must run before any injected field is read; a lateinit field read earlier throws.
		DriverApplication.appComponent.inject(this)

		logger.logInfo("BackgroundService.onCreate")

		sessionRepository.loginEvents
			.toMainThread()
			.subscribeNoError { login ->
				logger.logInfo("${login.type} received in BackgroundService")
				when (login.type) {
					Login.Type.LOGIN -> {
						// A login event that carries an error leaves the socket untouched.
						if (login.error == null) {
							connectSockets()
						}
					}

					Login.Type.LOGOUT -> {
						disconnectSockets()
					}

					else -> {
					}
				}
			}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			startForeground(
				1,
				notificationRepository.ongoingNotification
			)
		}
	}

	override fun onDestroy() {
		logger.logInfo("BackgroundService.onDestroy+")
		super.onDestroy()
		logger.logInfo("BackgroundService.onDestroy-")
		stopForeground(true)
		logger.logInfo("BackgroundService stopForeground")
		releaseServiceRepository()
	}

	override fun onBind(intent: Intent): IBinder? {
		return null
	}

	/**
	 * Runs on every start request; connectSockets returns early when already connected, so
	 * repeated starts don't reconnect.
	 */
	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		logger.logInfo("BackgroundService.onStartCommand: $intent")

		connectSockets()

		if (statePresenter.getState() == LocalState.START) {
			statePresenter.syncOnAppLaunch()
		}

		// START_STICKY lets the system recreate the service after it is killed, which is why
		// intent is nullable.
		return Service.START_STICKY
	}

	override fun onTaskRemoved(rootIntent: Intent) {
		logger.logInfo("BackgroundService.onTaskRemoved: $rootIntent")

		releaseServiceRepository()

		super.onTaskRemoved(rootIntent)
	}

	/**
	 * Only starts the service through ServiceLauncher, and only on Android O and above.
	 */
	private fun releaseServiceRepository() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			serviceLauncher.startBackgroundService()
		}
	}

	private fun connectSockets() {
		logger.logInfo("BackgroundService.connectSockets: isSocketCreated=" + webSocketManager.isConnected)

		if(webSocketManager.isConnected) {
			return
		}

		// Stored events are cleared just before a fresh connection.
		socketEventDAO.clearAll()

		// Without a saved access token no connection is attempted.
		preferences.serverAccessToken?.let { serverAccessToken ->
			webSocketManager.connect(serverAccessToken)
		}
	}
}
