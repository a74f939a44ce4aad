/*
 * Builds the object that EventDispatcher puts under the envelope's payload key. PayloadFactory
 * maps an EventPayload to the fields that payload needs. It then adds the current location when
 * one is given and, for location updates, the stored location logs. location and locationLogs are
 * mutable so that the factory can set them after the base payload is chosen; every other field is
 * fixed at construction. Equality and hashing cover all nine fields.
 */
package com.torrevo.driver.model.event

import android.location.Location
import com.torrevo.driver.model.Action
import com.torrevo.driver.model.Bearing
import com.torrevo.driver.util.resolveBearing
import com.google.gson.annotations.SerializedName

internal class GsonPayload(
    @SerializedName("message")
    private val message: MessageBody? = null,
    @SerializedName("location")
    private var location: GsonLocation? = null,
    @SerializedName("locationLogs")
    private var locationLogs: List<GsonLocation>? = null,
    @SerializedName("task")
    private val task: JobTaskRef? = null,
    @SerializedName("deliveries")
    private val deliveries: List<String>? = null,
    @SerializedName("jobId")
    private val jobId: String? = null,
    @SerializedName("signature")
    private val signature: SignaturePayload? = null,
    @SerializedName("payment")
    private val payment: PaymentRequest? = null,
    @SerializedName("creditDescription")
    private val description: String? = null
) {

    /**
     * Builds outgoing payloads; only Message, JobCompleted and Empty event payloads (or null) are
     * accepted.
     */
    companion object PayloadFactory {

        fun create(
            payload: EventPayload?, location: Location?,
            bearing: Bearing?, locationLogs: List<GsonLocation>
        ): GsonPayload {
            // Delegates to the three-argument create and then attaches the logs, so a location
            // update carries both the current fix and the stored history.
            val result = create(payload, location, bearing)
            result.locationLogs = locationLogs
            return result
        }

        /**
         * A null location leaves the location field unset, and the bearing is then not used.
         */
        fun create(payload: EventPayload?, location: Location?, bearing: Bearing?): GsonPayload {
            val result = createBase(payload)
            if (location != null) {
                // The heading written into the location comes from resolveBearing, given both the
                // fix and the optional bearing.
                val resolvedBearing = resolveBearing(location, bearing)
                result.location = GsonLocation(location, resolvedBearing)
            }
            return result
        }

        private fun createBase(payload: EventPayload?): GsonPayload {
            // Message and Empty carry only what they hold. Any other EventPayload subtype falls to
            // the else and throws IllegalArgumentException. A null payload matches no is-branch,
            // so it throws there too.
            return when (payload) {
                is EventPayload.Message -> GsonPayload(
                    message = MessageBody(payload)
                )

                is EventPayload.JobCompleted -> {
                    val jobTask = payload.jobTask
                    val action = jobTask.action
                    // Payment is only sent for credit and debit tasks
                    val paymentInstructions = if (action in Action.PAYMENTS)
                        payload.payment?.let { PaymentRequest.fromPayment(it) } else null
                    // Signature is only sent for signature tasks
                    val signature = payload.signature?.let {
                        if (jobTask.action == Action.GET_SIGNATURE) SignaturePayload(it) else null
                    }
                    // The JobCompleted note goes out under the creditDescription key, and message
                    // and location stay unset here.
                    GsonPayload(
                        task = JobTaskRef(jobTask),
                        deliveries = payload.deliveries,
                        jobId = payload.jobId,
                        signature = signature,
                        payment = paymentInstructions,
                        description = payload.note
                    )
                }

                is EventPayload.Empty -> GsonPayload()

                else -> throw IllegalArgumentException("Unexpected payload: $payload")
            }
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GsonPayload) return false

        if (message != other.message) return false
        if (location != other.location) return false
        if (locationLogs != other.locationLogs) return false
        if (task != other.task) return false
        if (deliveries != other.deliveries) return false
        if (jobId != other.jobId) return false
        if (signature != other.signature) return false
        if (payment != other.payment) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier scheme as GsonLocation: null fields add 0, and locationLogs
        // hashes through each GsonLocation.
        var result = message?.hashCode() ?: 0
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (locationLogs?.hashCode() ?: 0)
        result = 31 * result + (task?.hashCode() ?: 0)
        result = 31 * result + (deliveries?.hashCode() ?: 0)
        result = 31 * result + (jobId?.hashCode() ?: 0)
        result = 31 * result + (signature?.hashCode() ?: 0)
        result = 31 * result + (payment?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GsonPayload(message=$message, location=$location, locationLogs=$locationLogs, task=$task, " +
                "deliveries=$deliveries, jobId=$jobId, signature=$signature, payment=$payment, " +
                "description=$description)"
    }

}
