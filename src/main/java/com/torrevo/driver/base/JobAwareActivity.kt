package com.torrevo.driver.base

import com.torrevo.driver.DriverApplication
import com.torrevo.driver.di.AppComponent
import com.torrevo.driver.events.Broadcaster
import com.torrevo.driver.events.state.StateUseCase
import com.torrevo.driver.model.state.TaggedPair

/**
 * Base for screens that follow the driver state: state events reach [onNext] between onStart and
 * onStop.
 */
abstract class JobAwareActivity : BaseActivity(), Broadcaster.Observer<TaggedPair> {

    /**
     * Set by JobAwareActivityInjector when the subclass injects itself in onCreate.
     */
    lateinit var stateUseCase: StateUseCase

    /**
     * Reads the application's component on each access. No reference is kept here.
     */
    val appComponent: AppComponent
        get() = DriverApplication.appComponent

    override fun onStart() {
        super.onStart()
        // Added after super.onStart and removed before super.onStop, so onNext runs only while the
        // screen is started.
        stateUseCase.addObserver(this)
    }

    override fun onStop() {
        stateUseCase.removeObserver(this)
        super.onStop()
    }

    /**
     * Errors from the state stream are dropped here.
     */
    override fun onError(error: Throwable) {}
}
