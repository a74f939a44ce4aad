package com.torrevo.driver.view.main

import androidx.lifecycle.Observer
import app.data.resource.Resource
import com.torrevo.driver.model.Driver

/**
 * Fills the drawer header with the driver; a failed load keeps what is shown.
 */
class DriverObserver(private val activity: BaseMainActivity) : Observer<Resource<Driver>> {
    override fun onChanged(value: Resource<Driver>) {
        if (value.hasData()) {
            // requireData is read only after hasData, so loading and error states never reach
            // bindDriver.
            activity.bindDriver(value.requireData)
        }
    }
}
