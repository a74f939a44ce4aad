/*
 * Passes each non-null schedule time to the fragment's showScheduleTime.
 */
package com.torrevo.driver.view.main

import androidx.lifecycle.Observer
import com.torrevo.driver.model.ScheduleTime

class ScheduleTimeObserver(private val fragment: DriverScheduleFragment) : Observer<ScheduleTime?> {
    override fun onChanged(time: ScheduleTime?) {
        // Time updates are dropped whenever fragment.isAdded is false.
        if (!fragment.isAdded) {
            return
        }
        time?.let { fragment.showScheduleTime(time) }
    }
}
