package com.torrevo.driver.model.queue

import java.util.TimerTask

/**
 * One-shot task that cancels its owning timer before running the callback, so the timer thread
 * ends after one firing.
 */
internal class DelayedTask(private val timer: DelayedTimer, private val callback: () -> Unit) : TimerTask() {
    override fun run() {
        timer.cancel()
        callback.invoke()
    }

}
