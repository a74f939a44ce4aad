/*
 * Exposes the driver's schedule to the UI. Time and state updates from the schedule repository,
 * and schedule errors from the sync repository, are observed on the main thread. They are either
 * fed into LiveData or written into the repository's state holder. scheduleSnapshot and
 * currentStatus read that holder directly on each access rather than through LiveData. All three
 * subscriptions are kept in one container and ended when the view model is cleared.
 */
package com.torrevo.driver.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torrevo.driver.model.ScheduleState
import com.torrevo.driver.model.ScheduleTime
import com.torrevo.driver.model.repository.DriverSyncRepository
import com.torrevo.driver.model.repository.schedule.ScheduleRepository
import com.torrevo.driver.model.repository.schedule.ScheduleStateHolder
import com.torrevo.driver.util.subscribeNoError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Subscriptions are disposed when the view model is cleared.
 */
@SuppressLint("CheckResult")
class ScheduleViewModel(
        val driverScheduleRepository: ScheduleRepository,
        statusModel: DriverSyncRepository
) : ViewModel() {

    val scheduleSnapshot: ScheduleStateHolder
        get() = driverScheduleRepository.stateHolder

    /**
     * Filled by ScheduleStateObserver with each state the repository emits.
     */
    val scheduleState = MutableLiveData<ScheduleStateHolder>()
    val scheduleTime = MutableLiveData<ScheduleTime>()
    val currentStatus: ScheduleState
        get() = driverScheduleRepository.stateHolder.state

    private val subscriptions = CompositeDisposable()

    init {
        subscriptions.add(driverScheduleRepository.timeSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeNoError { scheduleTime.value = it })

        subscriptions.add(driverScheduleRepository.stateSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ScheduleStateObserver(this)))

        subscriptions.add(statusModel.scheduleErrors
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ScheduleErrorObserver(this)))
    }

    override fun onCleared() = subscriptions.dispose()

    /**
     * Registers the lifecycle owner with the repository, and stopSchedule must be given the same
     * owner to remove it.
     */
    fun startSchedule(lifecycleOwner: LifecycleOwner) {
        driverScheduleRepository.addObserver(lifecycleOwner)
    }

    fun stopSchedule(lifecycleOwner: LifecycleOwner) {
        driverScheduleRepository.removeObserver(lifecycleOwner)
    }
}
