package com.torrevo.driver.model.event

import com.torrevo.driver.model.DriverState
import com.torrevo.driver.model.JobTask
import com.torrevo.driver.model.Payment
import com.torrevo.driver.model.Signature

/**
 * Events are immutable once built; every property is assigned exactly once in its init block.
 */
sealed class EventPayload {

    /**
     * Open so that payloads carrying nothing, such as GetDriverState, can subclass it and be sent
     * as Empty.
     */
    open class Empty : EventPayload()

    /**
     * Carries how long the driver has to answer a hail, in milliseconds.
     */
    class Hail(timeoutMillis: Int) : EventPayload() {
        /**
         * No range check is done; a zero or negative timeout is stored as given.
         */
        val timeoutMillis: Int

        init {
            this.timeoutMillis = timeoutMillis
        }
    }

    class StateChange(state: DriverState) : EventPayload() {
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
    ) : EventPayload() {
        /**
         * jobId, jobTask and deliveries are non-null; only payment, signature and note may be
         * null.
         */
        val jobId: String

        val jobTask: JobTask

        /**
         * The list reference is stored as passed; no copy is made here.
         */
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
    class Message(message: String?) : EventPayload() {
        val message: String?

        init {
            this.message = message
        }
    }

    /**
     * automatic is true when the shift ended by time, false when it was ended manually.
     */
    class ScheduleFinish(automatic: Boolean) : EventPayload() {
        val automatic: Boolean

        init {
            this.automatic = automatic
        }
    }
}
