package com.torrevo.driver.model.queue

import java.util.Timer
import java.util.TimerTask

/**
 * One-shot task that cancels the timer it was scheduled on before running the callback, so that
 * timer's thread ends after one firing and a newer timer is left alone.
 */
internal class DelayedTask(private val timer: Timer, private val callback: () -> Unit) : TimerTask() {
    override fun run() {
        timer.cancel()
        callback.invoke()
    }

}
