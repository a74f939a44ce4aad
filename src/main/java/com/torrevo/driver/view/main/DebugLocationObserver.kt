/*
 * Writes each emitted bearing into the debug text view through a formatted string resource,
 * looking the view up again on every change.
 */
package com.torrevo.driver.view.main

import android.widget.TextView
import androidx.lifecycle.Observer
import com.torrevo.driver.R
import app.data.resource.Resource

class DebugLocationObserver(private val activity: MainActivity) : Observer<Resource<Float>> {
    override fun onChanged(bearing: Resource<Float>) {
        activity.findViewById<TextView>(R.id.debug_location_text_view).text = activity.getString(R.string.debug_location, bearing.requireData)
    }
}
