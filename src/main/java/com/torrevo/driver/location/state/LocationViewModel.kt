/*
 * Exposes the device bearing and last known location to the UI, and forwards tracking start and
 * stop requests to the application object. Bearing updates from the repository's subject are moved
 * to the main thread and wrapped in a Resource on bearingLiveData. The bearing and location
 * getters read the repository's cache on each access and keep no copy.
 */
package com.torrevo.driver.location.state

import android.app.Application
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.model.repository.location.LocationRepository
import com.torrevo.driver.util.subscribeNoError
import app.data.resource.Resource
import app.data.resource.ResourceLiveData
import io.reactivex.android.schedulers.AndroidSchedulers

class LocationViewModel(val locationModel: LocationRepository) : ViewModel() {

    val bearingLiveData = ResourceLiveData<Float>()

    val bearing: Float
        get() = locationModel.getCachedBearing()

    val location: Location?
        get() = locationModel.getCachedLocation()

    init {
        locationModel.bearingSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeNoError {
                bearingLiveData.value = (Resource(it))
            }
    }

    /**
     * The passed application must be a DriverApplication, because any other Application subclass
     * makes the cast throw.
     */
    fun startLocationTracking(application: Application) {
        (application as DriverApplication).onAppBackgrounded()
    }

    fun getLocationStatus(application: Application): LiveData<LocationResult> {
        return (application as DriverApplication).appStateLiveData ?: MutableLiveData()
    }

    fun stopLocationTracking(application: Application) {
        (application as DriverApplication).onAppStopped()
    }

}
