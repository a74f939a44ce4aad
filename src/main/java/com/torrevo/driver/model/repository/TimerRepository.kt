package com.torrevo.driver.model.repository

import app.data.resource.Resource
import app.util.emit
import com.torrevo.driver.view.widget.CountdownTimer
import io.reactivex.subjects.PublishSubject

class TimerRepository {
    val subject = PublishSubject.create<Resource<Int>>()

    /**
     * Every tick is converted to rounded seconds and pushed to subject as a Resource.
     */
    private val timer = CountdownTimer (6000, 1000, {
        val value = millisToSeconds(it.toLong())
        subject.emit(value)
    })

    fun stop() {
        timer.stop()
    }

    fun start(millis: Int? = null) {
        // A null argument falls back to 6000 ms.
        val value = millis?: 6000
        timer.restart(value)
    }

    // Rounds to the nearest whole second
    private fun millisToSeconds(ms: Long) = ((ms + 500).toInt() / 1000)

    companion object
}
