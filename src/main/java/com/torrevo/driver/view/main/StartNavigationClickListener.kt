package com.torrevo.driver.view.main

import android.view.View

/**
 * Starts turn-by-turn navigation to the current point in the driver's navigation app.
 */
class StartNavigationClickListener(private val activity: BaseMainActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The activity itself is handed over to start navigation from.
        activity.routeViewModel.startNavigation(activity)
    }
}
