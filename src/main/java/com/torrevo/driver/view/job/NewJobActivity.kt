/*
 * Ties this screen to the INCOMING_JOB local state. It checks the state on every start and for
 * each event reaching onNext, and leaves for MainActivity when the state differs. A NewJobReceiver
 * stays registered from onCreate to onDestroy. Each time the screen is shown or hidden, that is
 * logged through the injected log use case.
 */
package com.torrevo.driver.view.job

import android.content.Intent
import android.os.Bundle
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.base.JobAwareActivity
import com.torrevo.driver.events.logging.LogMessageUseCase
import com.torrevo.driver.events.state.StateUseCase
import com.torrevo.driver.events.job.NewJobReceiver
import com.torrevo.driver.model.logging.VisibilityMessages
import com.torrevo.driver.model.state.LocalState
import com.torrevo.driver.model.state.TaggedPair
import com.torrevo.driver.view.main.MainActivity
import javax.inject.Inject

/**
 * Shown while the driver has an incoming job; returns to the main screen once that state ends
 */
class NewJobActivity : JobAwareActivity() {


    @Inject lateinit var statePresenter: StateUseCase
    @Inject lateinit var logPresenter: LogMessageUseCase

    private var statusReceiver: NewJobReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Must run before either lateinit use case is read, otherwise accessing them throws.
        DriverApplication.appComponent.inject(this)

        setContentView(R.layout.activity_new_job)

        this.setupToolbar(title = R.string.new_job_title, enableUp = false)

        statusReceiver = NewJobReceiver().also { receiver ->
            registerReceiver(receiver, receiver.getIntentFilter())
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        statusReceiver?.let{ unregisterReceiver(it) }
    }

    override fun onPause() {
        super.onPause()

        logPresenter.logMessage(VisibilityMessages.describeHidden("NewJobActivity"))
    }


    override fun onStart() {
        super.onStart()
        // Runs on every start, so a state that moved on while the screen was in the background
        // still closes it here.
        if(LocalState.INCOMING_JOB != statePresenter.getState()) {
            //We are no longer in the pending state, so return to main
            returnToMain()
        }

        logPresenter.logMessage(VisibilityMessages.describeDisplayed("NewJobActivity"))
    }

    override fun onNext(event: TaggedPair) {
        //Guard against other job status changes
        if(event.first != LocalState.INCOMING_JOB) {
            //Return to the main activity
            returnToMain()
        }
    }

    /**
     * Back is ignored, so pressing it never leaves this screen.
     */
    override fun onBackPressed() {
        //Do nothing
    }

    private fun returnToMain() {
        // Finishing before starting MainActivity keeps this screen off the back stack.
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    companion object {

    }
}
