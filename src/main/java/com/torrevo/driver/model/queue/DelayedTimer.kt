package com.torrevo.driver.model.queue

import java.util.Timer

/**
 * Runs a callback once after a fixed delay.
 */
class DelayedTimer constructor(private val delayMillis: Long) {
    private var timer: Timer = Timer()

    fun schedule(callback: () -> Unit) {
        // A timeout still armed is cancelled first. A fresh Timer is needed each time, because a
        // cancelled Timer cannot schedule again.
        timer.cancel()
        timer = Timer()
        timer.schedule(DelayedTask(timer, callback), delayMillis)
    }

    fun cancel() {
        timer.cancel()
    }
}
