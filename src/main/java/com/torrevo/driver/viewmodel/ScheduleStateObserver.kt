/*
 * Copies each schedule state holder from the repository stream into ScheduleViewModel's
 * scheduleState LiveData; setting value requires the main thread.
 */
package com.torrevo.driver.viewmodel

import com.torrevo.driver.model.repository.schedule.ScheduleStateHolder
import io.reactivex.functions.Consumer

internal class ScheduleStateObserver(private val viewModel: ScheduleViewModel) : Consumer<ScheduleStateHolder> {
    override fun accept(scheduleStateHolder: ScheduleStateHolder) {
        viewModel.scheduleState.value = scheduleStateHolder
    }
}
