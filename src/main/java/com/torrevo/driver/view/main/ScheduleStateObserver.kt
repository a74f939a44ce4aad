package com.torrevo.driver.view.main

import androidx.lifecycle.Observer
import com.torrevo.driver.model.repository.schedule.ScheduleStateHolder
import com.torrevo.driver.model.state.LocalState

/**
 * The schedule only shapes the offline screen (hotspot schedule or offline overlay), so a change
 * redraws those two parts while the driver is offline.
 */
class ScheduleStateObserver(private val activity: BaseMainActivity) : Observer<ScheduleStateHolder> {
    override fun onChanged(value: ScheduleStateHolder) {
        // The holder's content is not read; only the current local state decides what happens.
        val state = activity.statePresenter.getState()
        // Outside OFFLINE, a schedule change is dropped here.
        if (state == LocalState.OFFLINE) {
            activity.resolveOverlay(state)
            activity.updateScheduleFragment(state)
        }
    }
}
