/*
 * Shows the cancelled-job overlay. It has an app bar that is visible only when deliveries have
 * been collected, plus call and resume buttons whose listeners use the injected jobPresenter, and
 * it plays an alarm toast each time the view is built. Injection and view model lookup happen in
 * onCreate, which the fragment lifecycle runs before onCreateView, so both lateinit view models
 * are ready when the view is inflated.
 */
package com.torrevo.driver.view.main.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.di.ViewModelFactory
import com.torrevo.driver.events.job.JobPresenter
import com.torrevo.driver.viewmodel.DeliveryViewModel
import com.torrevo.driver.viewmodel.ToastViewModel
import com.google.android.material.appbar.AppBarLayout
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class JobCanceledFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var jobPresenter: JobPresenter

    /**
     * Both view models come from a ViewModelProvider scoped to this fragment, so they outlive view
     * recreation for as long as the fragment instance lives.
     */
    private lateinit var deliveryViewModel: DeliveryViewModel
    private lateinit var notificationViewModel: ToastViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_job_canceled, container, false)
        val deliveryCount = deliveryViewModel.getCollectedDeliveryCount()

        val appBarLayout = view.findViewById<AppBarLayout>(R.id.app_bar_layout)
        // A count of zero hides the bar with GONE so it takes no space; a count of 1 or more shows
        // it.
        appBarLayout.visibility = if (deliveryCount > 0) View.VISIBLE else View.GONE
        view.findViewById<Button>(R.id.button_call).setOnClickListener(CallButtonListener(this))
        view.findViewById<Button>(R.id.button_resume)
            .setOnClickListener(ResumeButtonListener(this))
        // Runs on every view creation, so the alarm replays whenever the view is rebuilt;
        // both sound flags are off.
        notificationViewModel.showToastResourceWithOptions(
            R.raw.torrevo_alarm,
            duration = false,
            cancel = false
        )
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DriverApplication.appComponent.inject(this)

        deliveryViewModel = ViewModelProvider(this, viewModelFactory).get(
            DeliveryViewModel::class.java
        )
        notificationViewModel = ViewModelProvider(this, viewModelFactory).get(
            ToastViewModel::class.java
        )
    }

}
