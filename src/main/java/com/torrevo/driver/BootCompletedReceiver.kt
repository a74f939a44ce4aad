/*
 * Handles the boot-completed broadcast by starting the background service through ServiceLauncher.
 */
package com.torrevo.driver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.repository.ServiceLauncher
import javax.inject.Inject

class BootCompletedReceiver : BroadcastReceiver() {

	companion object

	@Inject
	lateinit var serviceLauncher: ServiceLauncher

	@Inject
	lateinit var logger: DriverLogger

	override fun onReceive(context: Context, intent: Intent) {

		if(Intent.ACTION_BOOT_COMPLETED == intent.action) {
			// Injection happens only for the boot action, so other intents leave the lateinit
			// fields unset.
			DriverApplication.appComponent.inject(this)

			logger.logInfo("Boot completed event received")
			serviceLauncher.startBackgroundService()
		}
	}
}
