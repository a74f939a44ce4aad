/*
 * Tracks whether the whole app process is in the foreground by watching ProcessLifecycleOwner.
 * ON_START sets the flag to true and ON_STOP sets it to false, and each change is also pushed into
 * a subject. The starting value is read from the current lifecycle state, so isForeground is
 * correct even before any event arrives.
 */
package com.torrevo.driver.model.repository

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import io.reactivex.subjects.PublishSubject

class AppForegroundState {
    private val foregroundSubject = PublishSubject.create<Boolean>()
    private var foreground: Boolean = false

    init {
        // The observer must be registered on the main thread, because androidx lifecycle
        // registries reject addObserver from other threads, so construct this class there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onEnterBackground() {
                foreground = false
                foregroundSubject.onNext(foreground)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onEnterForeground() {
                foreground = true
                foregroundSubject.onNext(foreground)
            }
        })

        // STARTED or RESUMED counts as foreground, matching the state after ON_START.
        foreground = ProcessLifecycleOwner.get().lifecycle
                .currentState
                .isAtLeast(Lifecycle.State.STARTED)
        foregroundSubject.onNext(foreground)
    }

    fun isForeground() = foreground
}
