/*
 * Shows the offline overlay, choosing its title and text style from the current status in the
 * schedule view model when the view is created. Injection runs at the start of onCreateView,
 * before the factory is used.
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
import com.torrevo.driver.ViewIds
import com.torrevo.driver.di.ViewModelFactory
import com.torrevo.driver.model.ScheduleState
import com.torrevo.driver.util.setTextStyle
import com.torrevo.driver.viewmodel.ScheduleViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class OfflineStatusFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        DriverApplication.appComponent.inject(this)

        val provider = ViewModelProvider(this, viewModelFactory)
        val scheduleViewModel = provider.get(ScheduleViewModel::class.java)
        val scheduleState = scheduleViewModel.currentStatus
        val root = inflater.inflate(R.layout.fragment_offline_status, container, false)
        root.findViewById<TextView>(ViewIds.text_view_1).setText(
            when (scheduleState) {
                ScheduleState.OFFLINE_SHIFT_OVER -> R.string.main_overlay_status_offline_title_shift_over
                ScheduleState.OFFLINE_MANUAL -> R.string.main_overlay_status_offline_title_manual_over
                else -> R.string.main_overlay_status_offline_title
            }
        )
        // Both text views share one style rule based on an identity check: NO_SCHEDULE gets the
        // plain style and any other status gets the warning style. For example, OFFLINE_MANUAL
        // shows the manual title in the warning style.
        root.findViewById<TextView>(ViewIds.text_view_1).setTextStyle(if(scheduleState === ScheduleState.NO_SCHEDULE) R.style.Text_StatusMessage else R.style.Text_StatusMessage_Warning)
        root.findViewById<TextView>(ViewIds.text_view_2).setTextStyle(if(scheduleState === ScheduleState.NO_SCHEDULE) R.style.Text_StatusMessage else R.style.Text_StatusMessage_Warning)
        return root
    }
}
