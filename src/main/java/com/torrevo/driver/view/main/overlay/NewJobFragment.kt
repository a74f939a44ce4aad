/*
 * Shows the incoming-job overlay with a countdown timer and a positive button that closes the job.
 * The view and time-helper fields are set in onCreate and onCreateView and read by
 * JobTimerListener. That listener is registered with the presenter only between onResume and
 * onPause, so timer updates reach the views only while the fragment is resumed, which is after the
 * views exist. Each resume and pause also logs a visibility message.
 */
package com.torrevo.driver.view.main.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.events.job.JobPresenter
import com.torrevo.driver.events.logging.LogMessageUseCase
import com.torrevo.driver.model.logging.VisibilityMessages
import com.torrevo.driver.view.widget.CircularProgress
import com.torrevo.driver.view.widget.MinutesAndSeconds
import javax.inject.Inject

class NewJobFragment : Fragment() {
    @Inject
    lateinit var jobPresenter: JobPresenter

    @Inject
    lateinit var logPresenter: LogMessageUseCase

    internal lateinit var circularProgress: CircularProgress
    internal lateinit var textViewTimer: TextView
    internal lateinit var minutesAndSeconds: MinutesAndSeconds

    /**
     * A single listener per fragment instance, so the same object is added and removed and
     * removeObserver can match it.
     */
    private val jobListener = JobTimerListener(this)

    override fun onResume() {
        super.onResume()
        jobPresenter.addObserver(jobListener)
        val message = VisibilityMessages.describeDisplayed("NewJobFragment")
        logPresenter.logMessage(message)
    }

    override fun onPause() {
        // Unregistering before super.onPause stops timer updates to this fragment before it leaves
        // the resumed state.
        jobPresenter.removeObserver(jobListener)
        val message = VisibilityMessages.describeHidden("NewJobFragment")
        logPresenter.logMessage(message)
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_new_job, container, false)

        circularProgress = view.findViewById(R.id.circular_progress)
        textViewTimer = view.findViewById(R.id.text_view_timer)

        val button = view.findViewById<Button>(ViewIds.button_positive)
        button.setOnClickListener(PositiveButtonListener(this))

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DriverApplication.appComponent.inject(this)
        minutesAndSeconds = MinutesAndSeconds()
    }

}
