package com.torrevo.driver.view.main

import android.widget.TextView
import androidx.lifecycle.Observer
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.model.RouteEvent
import com.torrevo.driver.util.setVisibleOrGone

/**
 * A route error shows the message bar (tap to retry, see RouteRetryClickListener); any other route
 * event hides it.
 */
class RouteEventObserver(private val activity: BaseMainActivity) : Observer<RouteEvent> {
    override fun onChanged(value: RouteEvent) {
        // Looked up on every event; this bar is also the retry button.
        val message: TextView = activity.findViewById(ViewIds.text_view_message)
        val failed = value.type == RouteEvent.Type.ROUTE_ERROR
        if (failed) {
            // Text is set only on error; a hidden bar keeps its old text.
            message.setText(R.string.main_route_error_message)
        }
        // Any non-error event hides the bar, including an update that arrives after a retry.
        message.setVisibleOrGone(failed)
    }
}
