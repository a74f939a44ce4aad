/*
 * Pairs a task id with its action and optional metadata, and offers require accessors that throw
 * IllegalStateException when the deliveries or payment they reach are missing.
 */
package com.torrevo.driver.model

data class JobTask(val id: String, val action: Action)  {
    /**
     * Because metadata is declared outside the primary constructor, it takes no part in the
     * generated equals, hashCode, toString or copy.
     */
    var metadata: Metadata? = null
        private set

    constructor(id: String, action: Action, metadata: Metadata) : this(id, action) {
        this.metadata = metadata
    }

    val requireDeliveries: List<Delivery>
        get() = metadata?.deliveries ?: error("There are no deliveries in the task $action")

    val requireDelivery: Delivery
        get() {
            return requireDeliveries.firstOrNull() ?: error("Deliveries list is empty for the task $action")
        }

    fun isCollectTask(): Boolean = Action.COLLECT == action

    /**
     * Reads requireDelivery twice, once for the payment and again for the error text. Either read
     * throws first if the deliveries are missing or empty.
     */
    val requirePayment: Payment
        get() {
            return requireDelivery.payment ?: error("Payment is null in the delivery ${requireDelivery.id}")
        }

    fun isPaymentTask(): Boolean = Action.PAYMENTS.contains(action)
}
