/*
 * Stores a schedule error, null included, on the repository's shared state holder, then has the
 * repository publish that state again.
 */
package com.torrevo.driver.viewmodel

import com.torrevo.driver.model.ScheduleError
import io.reactivex.functions.Consumer

internal class ScheduleErrorObserver(private val viewModel: ScheduleViewModel) : Consumer<ScheduleError?> {
    override fun accept(scheduleError: ScheduleError?) {
        viewModel.scheduleSnapshot.error = scheduleError
        viewModel.driverScheduleRepository.publishState()
    }
}
