/*
 * Passes each non-null state's error to showError, where a null error shows the normal prompt;
 * null states are skipped.
 */
package com.torrevo.driver.view.main

import androidx.lifecycle.Observer
import com.torrevo.driver.model.repository.schedule.ScheduleStateHolder

class ScheduleModelObserver(private val fragment: DriverScheduleFragment) : Observer<ScheduleStateHolder?> {
    override fun onChanged(holder: ScheduleStateHolder?) {
        if (holder != null) {
            fragment.showError(holder.error)
        }
    }
}
