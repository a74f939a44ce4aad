/*
 * On each ProgressEvent, updates the countdown text and ring of the new-job overlay and logs the
 * seconds text whenever it differs from what is shown; other events are ignored.
 */
package com.torrevo.driver.view.main.overlay

import com.torrevo.driver.events.BaseCallback
import com.torrevo.driver.events.job.JobEvent
import com.torrevo.driver.events.job.ProgressEvent
import java.util.Locale

class JobTimerListener(private val fragment: NewJobFragment) : BaseCallback<JobEvent>() {
    override fun onNext(event: JobEvent) {
        if (event is ProgressEvent) {

            fragment.minutesAndSeconds.setMillis(event.current)
            val seconds = String.format(Locale.US, "%d", fragment.minutesAndSeconds.seconds)
            if (fragment.textViewTimer.text != seconds) {
                fragment.logPresenter.logMessage(seconds)
            }
            fragment.textViewTimer.text = seconds

            // Fraction done: for example, 15000 of 30000 gives 0.5, while a total of 0 yields NaN
            // or infinity rather than throwing.
            val progress = event.current.toFloat() / event.total.toFloat()
            fragment.circularProgress.progress = progress
        }
    }
}
