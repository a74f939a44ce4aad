/*
 * Drives a countdown held by TimerRepository and relays its emissions into notificationCount. The
 * init block subscribes to the repository's Rx subject on the Android main thread, wrapping it in
 * ResultObserver so error resources reach the live data as errors. markNotificationsRead starts
 * the countdown and clearNotifications stops it, while restartApp and
 * showRestartAppDialogWithDelay run timed coroutines on the Main dispatcher. The Disposable
 * returned by subscribe is not kept, which is why the CheckResult lint is suppressed.
 */
package com.torrevo.driver.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel
import com.torrevo.driver.model.repository.TimerRepository
import app.data.resource.Resource
import app.data.resource.ResourceLiveData
import app.util.launchRequest
import app.util.restartApp
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

@SuppressLint("CheckResult")
class CountdownTimerViewModel(
    private val notificationRepository: TimerRepository,
    private val context: Context
) : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    val notificationCount: ResourceLiveData<Int> = ResourceLiveData()

    val notificationClearedResult = ResourceLiveData<Unit>()

    init {
        // Switching to the main thread is required because ResultObserver calls setValue, which
        // LiveData only accepts on the main thread.
        notificationRepository.subject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultObserver(notificationCount))
    }

    /** Stops the countdown: the skip dialog's "Go back", or the countdown reaching zero. */
    fun clearNotifications() {
        notificationRepository.stop()
    }

    /** Starts the countdown that the skip dialog shows before its positive button unlocks. */
    fun markNotificationsRead() {
        notificationRepository.start()
    }

    /**
     * The same value goes to the repository's start and, as milliseconds, to the suspending delay;
     * with 3000 the countdown is started and stopped, then the app restarts three seconds later.
     */
    fun restartApp(delay: Int) {
        launchRequest(coroutine = {
            notificationRepository.start(delay)
            notificationRepository.stop()
            delay(delay.toLong())
            context.restartApp()
        })
    }

    /**
     * Emits Resource(Unit) 1000 ms after the call, and setValue is allowed because the coroutine
     * runs on the Main dispatcher.
     */
    fun showRestartAppDialogWithDelay() {
        launchRequest(coroutine = {
            delay(TimeUnit.SECONDS.toMillis(1))
            notificationClearedResult.setValue(Resource(Unit))
        })
    }
}
