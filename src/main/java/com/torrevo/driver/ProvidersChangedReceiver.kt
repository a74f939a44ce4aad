/*
 * Responds to location provider changes by asking SettingsMonitor to recheck the location mode;
 * filter exposes the matching IntentFilter for registering this receiver in code.
 */
package com.torrevo.driver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import com.torrevo.driver.events.settings.SettingsMonitor
import javax.inject.Inject

class ProvidersChangedReceiver : BroadcastReceiver() {

	companion object

	@Inject
	lateinit var settingsPresenter: SettingsMonitor

	private val providersFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)

	val filter: IntentFilter
		get() = providersFilter

	override fun onReceive(context: Context, intent: Intent) {
		// Injection runs on every delivery, before the action is checked.
		DriverApplication.appComponent.inject(this)

		if(LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
			settingsPresenter.checkLocationMode()
		}
	}
}
