/*
 * Calls onUpdate on the main thread once a second, starting immediately, while an observed
 * lifecycle is between ON_START and ON_STOP.
 */
package com.torrevo.driver.model.repository.schedule

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class DriverScheduleTimer(
    private val onUpdate: () -> Unit
) : LifecycleObserver{
  private companion object {
    private val TAG = DriverScheduleTimer::class.java.simpleName
  }

  private var subscription: Disposable? = null
  /**
   * Keeps repeated ON_START events from creating extra interval subscriptions. onStop clears it so
   * that the next start creates a fresh one.
   */
  private var started: Boolean = false

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onStart() {
    Log.d(TAG, "onStart")
    if (started) {
      return
    }
    started = true

    subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          onUpdate.invoke()
        }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onStop() {
    Log.d(TAG, "onStop")
    if (!started) {
      return
    }
    // The disposed subscription stays referenced until the next onStart replaces it.
    subscription?.dispose()
    started = false
  }
}
