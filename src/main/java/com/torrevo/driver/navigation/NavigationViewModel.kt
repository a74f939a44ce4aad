package com.torrevo.driver.navigation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.ViewModel
import app.data.resource.SingleLiveEvent
import app.util.toMainThread
import com.torrevo.driver.R
import com.torrevo.driver.model.DefaultNavigationApp
import com.torrevo.driver.model.LatLong
import com.torrevo.driver.model.RouteEvent
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.repository.FeedbackNotifier
import com.torrevo.driver.model.repository.RouteRepository
import com.torrevo.driver.model.repository.ServiceLauncher
import com.torrevo.driver.view.main.map.MapOverlayService

/**
 * Runs the navigation screen. It relays repository route events to the UI and stores the default
 * navigation app. It hands the route destination to Waze or Google Maps and starts the map overlay
 * service. startNavigation first needs overlay permission. It then builds a package-specific
 * intent, sends the user to the app store if the app is missing, and shows a toast if the intent
 * cannot resolve.
 */
@SuppressLint("CheckResult")
class NavigationViewModel(private val routeRepository: RouteRepository,
                          private val serviceLauncher: ServiceLauncher,
                          private val toastRepository: FeedbackNotifier,
                          private val preferences: Preferences,
                          private val logger: DriverLogger
): ViewModel() {

    /**
     * Emits each route event once to observers. The subscription below feeds it on the main
     * thread.
     */
    val routeEvents = SingleLiveEvent<RouteEvent>()

    // forward route events from the repository to routeEvents, until the view model is cleared
    private val routeSubscription = routeRepository.getRouteEvents().toMainThread().subscribe(RouteEventObserver(this))

    /**
     * Disposes the subscription made at construction, so events stop once the view model is
     * cleared.
     */
    override fun onCleared() = routeSubscription.dispose()

    fun getDefaultNavigationApp() = preferences.defaultNavigationApp

    fun setDefaultNavigationApp(value: DefaultNavigationApp) {
        preferences.defaultNavigationApp = value
    }

    fun stopMapOverlayService(activity: Activity) {
        val intent = Intent(activity, MapOverlayService::class.java)
        activity.stopService(intent)
    }

    fun reloadRoute() {
        routeRepository.refreshRoute()
    }

    private fun checkOverlayPermission(activity: Activity): Boolean {
        // Overlay permission only has to be granted at runtime from API 23 on. Older versions
        // always return true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // check if we already  have permission to draw over other apps
            if (!Settings.canDrawOverlays(activity.applicationContext)) {

                // if not construct intent to request permission
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                // The settings screen is opened only if some activity can handle it. Otherwise
                // nothing is shown, but false is still returned.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    // request permission via start activity for result
                    activity.startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION)
                }
                // Returning false stops this startNavigation call, so navigation is not launched
                // while the permission screen is open.
                return false
            }
        }

        return true
    }

    private fun getNotInstalledMessage(activity: Activity): String {
        val resources = activity.resources
        val appName = when (getDefaultNavigationApp()) {
            DefaultNavigationApp.WAZE -> resources.getString(R.string.nav_app_waze)
            DefaultNavigationApp.GOOGLE_MAPS -> resources.getString(R.string.nav_app_google_maps)
        }
        return resources.getString(R.string.settings_app_not_installed, appName)
    }

    private fun openAppStore(activity: Activity) {
        when (getDefaultNavigationApp()) {
            DefaultNavigationApp.WAZE -> openUri(activity, "market://details?id=com.waze")
            DefaultNavigationApp.GOOGLE_MAPS -> openUri(activity,
                "http://play.google.com/store/apps/details?id=com.google.android.apps.maps")
        }
    }

    fun startNavigation(activity: Activity) {
        // Without a destination nothing happens, not even the permission check.
        val destination = routeRepository.destination
        if (destination != null) {
            if (checkOverlayPermission(activity)) {
                launchNavigation(activity, destination)
            }
        }
    }

    private fun launchNavigation(activity: Activity, ll: LatLong) {
        val pm = activity.packageManager
        val intent = NavigationIntentFactory().createNavigationIntent(pm, getDefaultNavigationApp(), ll.latitude, ll.longitude)

        // A null intent means the chosen app has no matching handler, so the store page for that
        // app is opened instead.
        if (intent == null) {
            openAppStore(activity)
            return
        }
        // Shows a toast naming the chosen app when the system cannot resolve the pinned intent.
        if (activity.packageManager.resolveActivity(intent, 0) == null) {
            toastRepository.showTextToast(getNotInstalledMessage(activity))
        } else {
            if (getDefaultNavigationApp() == DefaultNavigationApp.WAZE) {
                logger.logInfo("Navigation opened in Waze: $ll")
            } else {
                logger.logInfo("Navigation opened in Google Maps: $ll")
            }
            activity.startActivity(intent)
            // The overlay service starts right after the navigation app is launched.
            serviceLauncher.startMapOverlay(activity)
        }
    }

    private fun openUri(activity: Activity, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Opens the store page in a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (activity.packageManager.resolveActivity(intent, 0) == null) {
            val resources = activity.resources
            toastRepository.showTextToast(resources.getString(R.string.settings_app_not_installed,
                resources.getString(R.string.app_google_play)))
        } else {
            activity.startActivity(intent)
        }
    }


    companion object {
        /**
         * Request code passed to startActivityForResult for the overlay permission screen.
         */
        private const val REQUEST_OVERLAY_PERMISSION = 1000
    }
}
