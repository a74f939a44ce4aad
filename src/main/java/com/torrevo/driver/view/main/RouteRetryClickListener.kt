package com.torrevo.driver.view.main

import android.view.View
import com.torrevo.driver.util.setVisibleOrGone

/**
 * The message bar shows a route error; tapping it hides the message and asks for the route again.
 */
class RouteRetryClickListener(private val activity: BaseMainActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Hidden first; if the reload fails again, the next route error shows it again.
        view.setVisibleOrGone(false)
        activity.routeViewModel.reloadRoute()
    }
}
