/*
 * Shows the sync-error overlay, picking one of two layouts by whether the location view model
 * holds a location when the view is created.
 */
package com.torrevo.driver.view.main.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.di.ViewModelFactory
import com.torrevo.driver.location.state.LocationViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class SyncErrorFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        DriverApplication.appComponent.inject(this)
        val provider = ViewModelProvider(this, viewModelFactory)
        val locationModel = provider.get(LocationViewModel::class.java)
        // Checked once per view creation; a location that arrives later does not change the layout
        // until the view is rebuilt.
        val hasLocation = locationModel.location != null
        val view = inflater.inflate(
            if (hasLocation) R.layout.fragment_overlay_sync_error
            else R.layout.fragment_overlay_sync_error_no_location, container, false
        )
        // Only the no-location layout gets its text_view_google_maps view wired here, and inside
        // this branch the flag passed to the listener is always true.
        if (!hasLocation) {
            view.findViewById<TextView>(R.id.text_view_google_maps).setOnClickListener(
                GoogleMapsClickListener(
                    this,
                    !hasLocation
                )
            )
        }
        return view
    }
}
