package com.torrevo.driver.model.repository

import app.common.util.event.livedata.LiveDataEvent
import app.util.emitValue
import com.torrevo.driver.view.widget.CountdownTimer
import io.reactivex.subjects.PublishSubject

class TimerRepository {
    val subject = PublishSubject.create<LiveDataEvent<Int>>()

    /**
     * Every tick is converted to rounded seconds and pushed to subject as a LiveDataEvent.
     */
    private val timer = CountdownTimer (6000, 1000, {
        val value = millisToSeconds(it.toLong())
        subject.emitValue(value)
    })

    fun stop() {
        timer.disableRestart()
    }

    fun start(seconds: Int? = null) {
        // A null argument falls back to 6000.
        val value = seconds?: 6000
        timer.restart(value)
    }

    // Rounds to the nearest whole second
    private fun millisToSeconds(ms: Long) = ((ms + 500).toInt() / 1000)

    companion object
}
