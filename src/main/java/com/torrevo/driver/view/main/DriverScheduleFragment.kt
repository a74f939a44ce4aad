/*
 * Shows the driver's schedule status in two text views: a prompt or error in the first, and a
 * start or lateness time in the second. onViewCreated injects dependencies, gets the view model,
 * redraws the saved state when the status is GOTO_HOTSPOT, and registers two observers that call
 * showError and showScheduleTime back on this fragment. onStart and onStop pass this fragment to
 * the view model to start and stop the schedule.
 */
package com.torrevo.driver.view.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.di.ViewModelFactory
import com.torrevo.driver.model.ScheduleError
import com.torrevo.driver.model.ScheduleState
import com.torrevo.driver.model.ScheduleTime
import com.torrevo.driver.util.setTextWithStyle
import com.torrevo.driver.viewmodel.ScheduleViewModel

class DriverScheduleFragment : Fragment() {

    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var driverScheduleViewModel: ScheduleViewModel

    override fun onStart() {
        super.onStart()
        // driverScheduleViewModel is assigned in onViewCreated, and the fragment lifecycle runs
        // that before onStart, so this lateinit property is already set here.
        driverScheduleViewModel.startSchedule(this)
    }

    override fun onStop() {
        super.onStop()
        driverScheduleViewModel.stopSchedule(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_driver_schedule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come before the next line, which reads viewModelFactory; an unassigned
        // lateinit would throw there.
        DriverApplication.appComponent.inject(this)
        val viewModel = ViewModelProvider(this, viewModelFactory)[ScheduleViewModel::class.java]

        //Restore existing state
        if (ScheduleState.GOTO_HOTSPOT == viewModel.currentStatus) {
            showError(viewModel.scheduleSnapshot.error)
            viewModel.scheduleTime.value?.let { showScheduleTime(it) }
        }
        viewModel.scheduleState.observe(viewLifecycleOwner, ScheduleModelObserver(this))
        viewModel.scheduleTime.observe(viewLifecycleOwner, ScheduleTimeObserver(this))
        this.driverScheduleViewModel = viewModel
    }

    @Suppress("NON_EXHAUSTIVE_WHEN")
    internal fun showError(e: ScheduleError?) {
        // A null error gives the hotspot prompt in the plain style; each listed error gets its own
        // text in the error style.
        val (textRes, styleRes) = when (e) {
            null -> R.string.main_driver_schedule_goto_hotspot to R.style.Text_DriverSchedule
            ScheduleError.NOT_IN_AREA -> R.string.main_driver_schedule_error_outside to R.style.Text_DriverSchedule_Error
            ScheduleError.TOO_EARLY -> R.string.main_driver_schedule_error_early to R.style.Text_DriverSchedule_Error
            ScheduleError.OUTDATED_LOCATION -> R.string.main_driver_schedule_error_outdated_location to R.style.Text_DriverSchedule_Error
        }
        // With no view, the safe calls make this do nothing, whereas showScheduleTime uses
        // requireView and would throw.
        val textView1 = view?.findViewById<TextView>(ViewIds.text_view_1)
        textView1?.setTextWithStyle(textRes, styleRes)
    }

    internal fun showScheduleTime(time: ScheduleTime) {
        // Signs are dropped, so hours -1 and minutes -20 are formatted as 1 and 20; lateness is
        // shown only through the format and style chosen by isLate.
        val hours = Math.abs(time.hours)
        val minutes = Math.abs(time.minutes)
        
        val styleRes = if (time.isLate) R.style.Text_DriverSchedule_Error_AllCaps else R.style.Text_DriverSchedule
        
        // The minute-only formats apply when hours is 0; for example, isLate with hours 0 and
        // minutes 5 gives the late minute format filled with 5.
        val text = if (time.isLate && hours == 0) {
            getString(
                R.string.main_driver_schedule_late_minute_format,
                minutes
            )
        } else if (time.isLate) {
            getString(R.string.main_driver_schedule_late_format, hours, minutes)
        } else if (hours == 0) {
            getString(
                R.string.main_driver_schedule_start_minute_format,
                minutes
            )
        } else {
            getString(R.string.main_driver_schedule_start_format, hours, minutes)
        }
        val textView2 = requireView().findViewById<TextView>(ViewIds.text_view_2)
        textView2.setTextWithStyle(text, styleRes)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
