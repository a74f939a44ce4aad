/*
 * Sends each driver lookup result to the profile screen: an absent or failed result raises an
 * error toast with an alarm sound, and a successful one fills in the driver's details.
 */
package com.torrevo.driver.view.profile

import androidx.lifecycle.Observer
import app.data.resource.Resource
import com.torrevo.driver.R
import com.torrevo.driver.model.Driver

internal class DriverObserver(private val activity: ProfileActivity) :
    Observer<Resource<Driver>?> {

    override fun onChanged(resource: Resource<Driver>?) {
        if (resource == null || resource.hasError()) {
            val viewModel = ProfileActivity.getNotificationViewModel(activity)
            viewModel.showToastWithDuration(R.string.profile_error, R.raw.torrevo_alarm)
        } else {
            ProfileActivity.showDriver(activity, resource.requireData)
        }
    }
}
