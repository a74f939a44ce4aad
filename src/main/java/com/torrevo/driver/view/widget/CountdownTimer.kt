package com.torrevo.driver.view.widget

import android.os.Handler
import android.os.Looper
import com.torrevo.driver.util.currentUtcMillis
import kotlin.math.max
import kotlin.math.min

/**
 * A simple timer that runs a block in fixed intervals for a given amount of time in milliseconds.
 *
 * @param remaining                  The amount of time remaining when starting the timer
 * @param interval                   The interval time between updates
 * @param onUpdate                   The block to be called with the remaining time.
 */
class CountdownTimer(
    private var remaining: Int,
    private val interval: Int,
    private val onUpdate: (Int) -> Unit
) {
    /**
     * Volatile so the tick thread sees stop() called from another thread.
     */
    @Volatile
    private var cancelled = false
    private var running = false
    private var thread: Thread? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Starts the timer if it isn't running already.
     */
    fun start() {
        // After stop() the timer won't start again until restart() clears the cancelled flag.
        if (running || cancelled) return
        running = true
        thread = Thread(TickLoop()).also { it.start() }
    }

    /**
     * Stops the timer if it's running.
     */
    fun stop() {
        if (!running || cancelled) return
        cancelled = true
        handler.removeCallbacksAndMessages(null)
        thread?.interrupt()
    }

    /**
     * Reinitializes the timer with a new remaining time and runs it from there.
     */
    fun restart(newRemaining: Int) {
        // Resets both flags to false and interrupts the old thread, then starts a new one.
        cancelled = false
        running = false
        remaining = newRemaining
        handler.removeCallbacksAndMessages(null)
        thread?.interrupt()
        start()
    }

    private inner class TickLoop : Runnable {
        override fun run() {

            while (!cancelled && remaining > 0) {
                val beforeDelay = currentUtcMillis()
                try {
                    // The last sleep is cut to what is left, so the final tick lands at about
                    // zero.
                    Thread.sleep(min(interval, remaining).toLong())
                } catch (e: InterruptedException) {
                    return
                }

                // Uses the measured elapsed time, since sleep can run longer than asked.
                val passedTime = currentUtcMillis() - beforeDelay
                remaining -= passedTime.toInt()
                remaining = max(remaining, 0)

                // onUpdate runs on the main thread; the value is read when the post runs, not when
                // it is sent.
                handler.post(UpdateRunnable(this@CountdownTimer))
            }
        }
    }

    private class UpdateRunnable(private val timer: CountdownTimer) : Runnable {
        override fun run() {
            timer.onUpdate(timer.remaining)
        }
    }
}
