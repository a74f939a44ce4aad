package com.torrevo.driver

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.util.launchJob
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.torrevo.driver.di.AppComponent
import com.torrevo.driver.di.DaggerAppComponent
import com.torrevo.driver.location.state.LocationResult
import com.torrevo.driver.model.NetworkConfigRepository
import com.torrevo.driver.model.Notifications
import com.torrevo.driver.model.repository.ProxyConfigurator
import com.torrevo.driver.model.repository.ServerConfigRepository
import com.torrevo.driver.model.repository.ServiceLauncher
import com.torrevo.driver.model.repository.DriverRepository
import com.torrevo.driver.model.repository.location.LocationRepository
import com.torrevo.driver.view.main.MainActivity
import com.torrevo.driver.view.widget.ActivityLifecycleAdapter
import com.jakewharton.processphoenix.ProcessPhoenix
import io.fabric.sdk.android.Fabric
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

@SuppressLint("Registered")
open class DriverApplication : Application(), LifecycleObserver {

	@SuppressLint("StaticFieldLeak")
	@Inject
	lateinit var serviceLauncher: ServiceLauncher

	@Inject
	lateinit var serverConfigRepository: ServerConfigRepository

	@Inject
	lateinit var locationRepository: LocationRepository

	@Inject
	lateinit var driverRepository: DriverRepository

	@Inject
	lateinit var networkConfigRepository: NetworkConfigRepository

	@Inject
	lateinit var proxyRepository: ProxyConfigurator

	companion object {
		/**
		 * Set in onCreate; receivers, services and LocaleProvider inject from it, so it must be
		 * built before they run.
		 */
		lateinit var appComponent: AppComponent

		val component: AppComponent
			get() = appComponent
	}

	open var appStateLiveData: LiveData<LocationResult>? = null

	override fun onCreate() {
		super.onCreate()

		// Stop here if this is the process used by ProcessPhoenix to restart the app
		if (ProcessPhoenix.isPhoenixProcess(this)) return

		// Observing the whole process lifecycle makes onAppForegrounded fire when any activity
		// comes to the front.
		val lifecycle = ProcessLifecycleOwner.get().lifecycle
		lifecycle.addObserver(this)

		// Setup Crashlytics analytics
		Fabric.with(this, Crashlytics(), Answers())

		// Setup DI
		appComponent = DaggerAppComponent
			.builder()
			.application(this)
			.build()
		// Injection must come after appComponent is assigned and before serviceLauncher is used
		// below.
		appComponent.inject(this)

		// System notifications
		Notifications.addChannels(this)

		// RX error handler
		io.reactivex.plugins.RxJavaPlugins.setErrorHandler(ErrorIgnoringConsumer)

		// Bugfender logger
		c.a.b.a_2.a(
			this,
			getString(R.string.bugfender_api_key),
			false
		)

		// Keep the screen on in every activity
		registerActivityLifecycleCallbacks(ActivityFlagCallbacks())

		// Start the background service
		serviceLauncher.startBackgroundService()
	}

	private var foregroundJob: Job? = null

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	fun onAppForegrounded() {
		// Below Android N the foreground proxy polling never starts.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			return
		}

		// Cancelling the previous job keeps one polling loop alive when the app is foregrounded
		// several times.
		foregroundJob?.cancel()
		// The loop never ends on its own; it stops only when the next foregrounding cancels it.
		foregroundJob = GlobalScope.launchJob {
			var selectedProxy = proxyRepository.getSelectedProxy()
			var config = networkConfigRepository.fetchNetworkConfig()
			while (true) {
				// notify MainActivity once the selected proxy is no longer the first one of the config,
				// otherwise wait before polling again
				if (config.proxies?.firstOrNull() != selectedProxy) {
					MainActivity.setDriverNearbyVisibleOf(this@DriverApplication, true)
					// waits as long on this branch, so differing proxies don't refetch without pause
					delay(DateFormats.pollIntervalMillis)
				} else {
					// Waits ten minutes between fetches while the selected proxy still matches.
					delay(DateFormats.pollIntervalMillis)
				}

				// getting fresh config each time
				selectedProxy = proxyRepository.getSelectedProxy()
				config = networkConfigRepository.fetchNetworkConfig()
			}
		}
	}

	open fun onAppBackgrounded() {}

	open fun onAppStopped() {}

	private inner class ActivityFlagCallbacks : ActivityLifecycleAdapter() {
		override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
			// Set at creation, so every activity keeps the screen on while visible.
			activity.window.addFlags(FLAG_KEEP_SCREEN_ON)
		}
	}
}
