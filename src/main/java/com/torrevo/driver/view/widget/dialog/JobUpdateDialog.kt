/*
 * Shows the job update dialog with one button, which closes it through JobDialogClickListener.
 * When the content is inflated, it asks a ToastViewModel to show R.raw.torrevo_alarm, passing
 * false for both duration and cancel. onCreate must inject dependencies and create the view model
 * before inflateContent runs, because inflation uses that view model.
 */
package com.torrevo.driver.view.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModelProvider
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.di.ViewModelFactory
import com.torrevo.driver.events.job.JobPresenter
import com.torrevo.driver.viewmodel.ToastViewModel

class JobUpdateDialog : FullScreenDialogFragment() {


	@field:DrawableRes override val iconRes = R.drawable.dialog_job_update
	
	/**
	 * Must be assigned before the button is clicked, because the click listener calls it.
	 */
	lateinit var jobPresenter: JobPresenter
	
	private lateinit var notificationViewModel: ToastViewModel
	
	override fun inflateContent(inflater: LayoutInflater, container: ViewGroup) {

		inflater.inflate(R.layout.widget_dialog_job_update, container)
				.findViewById<View>(R.id.button)
				.setOnClickListener(JobDialogClickListener(this))

        notificationViewModel.showToastResourceWithOptions(
                R.raw.torrevo_alarm,
                duration = false,
                cancel = false
        )
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		DriverApplication.appComponent.inject(this)
		
		// Needs viewModelFactory, which the inject call above fills in.
		notificationViewModel = ViewModelProvider(this, viewModelFactory)[ToastViewModel::class.java]
	}
	
	lateinit var viewModelFactory: ViewModelFactory
}
