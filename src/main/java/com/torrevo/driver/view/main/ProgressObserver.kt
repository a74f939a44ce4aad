package com.torrevo.driver.view.main

import androidx.lifecycle.Observer
import app.data.resource.Resource

/**
 * Holds the main slider off once a sync starts, so no task is confirmed against stale data; the
 * state or job update that the sync brings turns it on again where a task needs it.
 */
class ProgressObserver(private val activity: BaseMainActivity) : Observer<Resource<Boolean>> {
    override fun onChanged(value: Resource<Boolean>) {
        // Only data equal to true disables the slider; false or missing data leaves it unchanged,
        // and this observer never enables it.
        if (value.hasData() && value.requireData) {
            activity.setSliderEnabled(false)
        }
    }
}
