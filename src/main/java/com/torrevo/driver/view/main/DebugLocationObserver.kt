package com.torrevo.driver.view.main

import androidx.lifecycle.Observer
import com.torrevo.driver.R
import app.data.resource.Resource
import kotlinx.android.synthetic.main.activity_main.*

class DebugLocationObserver(private val activity: MainActivity) : Observer<Resource<Float>> {
    override fun onChanged(percentage: Resource<Float>) {
        // requireData assumes the resource carries data; the float fills the debug_location format
        // string.
        activity.debug_location_text_view.text = activity.getString(R.string.debug_location, percentage.requireData)
    }
}
