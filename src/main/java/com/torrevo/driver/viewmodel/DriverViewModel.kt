/*
 * Holds driver state for the UI. Both the driver stream and the sync stream write into
 * driverLiveData, so its value is whichever of them emitted last. The sync in-progress stream
 * feeds flagEvent.
 */
package com.torrevo.driver.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torrevo.driver.model.Driver
import com.torrevo.driver.model.repository.DriverRepository
import com.torrevo.driver.model.repository.SyncRepository
import com.torrevo.driver.model.repository.location.LocationRepository
import app.data.resource.SingleLiveEvent
import app.data.resource.Resource
import app.util.toMainThread

@SuppressLint("CheckResult")
class DriverViewModel(
    private val driverRepository: DriverRepository,
    private val syncRepository: SyncRepository,
    private val locationModel: LocationRepository
) : ViewModel() {

    val driverLiveData = MutableLiveData<Resource<Driver>>()
    /**
     * Carries the sync in-progress flag set by FlagObserver.
     */
    val flagEvent = SingleLiveEvent<Resource<Boolean>>()

    /**
     * False when the repository has no driver config, and read anew on each access, like
     * isShuttleMode below.
     */
    val isDeliveryClaimAllowed: Boolean
        get() = driverRepository.getDriverConfig()?.allowDeliveryClaim ?: false

    val isShuttleMode: Boolean
        get() = driverRepository.getDriverConfig()?.shuttleMode ?: false

    /**
     * The three subscriptions are made once, when the view model is built.
     */
    init {
        driverRepository.getDriverSubject()
            .toMainThread()
            .subscribe(DriverObserver(this))

        syncRepository.getSyncSubject()
            .toMainThread()
            .subscribe(SyncObserver(this))

        syncRepository.getInProgressSubject()
            .toMainThread()
            .subscribe(FlagObserver(this))
    }

    fun refreshDriver() {
        driverRepository.fetchDriver()
    }

    /**
     * Starts a sync only when a cached location exists; with none, the call does nothing.
     */
    fun triggerSync() {
        locationModel.getCachedLocation()?.let { syncRepository.startSync() }
    }
}
