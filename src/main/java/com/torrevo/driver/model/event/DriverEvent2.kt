package com.torrevo.driver.model.event

import com.torrevo.driver.model.DriverState
import com.torrevo.driver.model.JobTask
import com.torrevo.driver.model.Payment
import com.torrevo.driver.model.Signature

/**
 * Events are immutable once built; every property is assigned exactly once in its init block.
 */
sealed class DriverEvent2 {

    open class Idle : DriverEvent2()

    /**
     * Carries the index of a step.
     */
    class Step(index: Int) : DriverEvent2() {
        val index: Int

        init {
            this.index = index
        }
    }

    class StateChange(state: DriverState) : DriverEvent2() {
        val state: DriverState

        init {
            this.state = state
        }
    }

    /**
     * Holds everything reported when a job finishes; signature, note and payment may be null, the
     * payment being set for payment tasks only.
     */
    class JobCompleted(
            jobId: String,
            jobTask: JobTask,
            deliveries: List<String>,
            payment: Payment?,
            signature: Signature?,
            note: String?
    ) : DriverEvent2() {
        val jobId: String

        val jobTask: JobTask

        val deliveries: List<String>

        val payment: Payment?

        val signature: Signature?

        val note: String?

        init {
            this.jobId = jobId
            this.jobTask = jobTask
            this.deliveries = deliveries
            this.payment = payment
            this.signature = signature
            this.note = note
        }
    }

    /**
     * Message text may be null.
     */
    class Message(message: String?) : DriverEvent2() {
        val message: String?

        init {
            this.message = message
        }
    }

    class FlagChange(flag: Boolean) : DriverEvent2() {
        val flag: Boolean

        init {
            this.flag = flag
        }
    }
}
