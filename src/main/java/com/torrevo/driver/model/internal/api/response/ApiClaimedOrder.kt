/*
 * Represents one claimed order as a JSON object keyed by order ref, and converts it to and from
 * ClaimedOrder.
 */
package com.torrevo.driver.model.internal.api.response

import com.torrevo.driver.model.ClaimedOrder

/**
 * order ref -> ApiOrder
 */
class ApiClaimedOrder() : HashMap<String, ApiOrder>() {
    constructor(claimedOrder: ClaimedOrder) : this() {
        put(
            key = claimedOrder.ref,
            value = ApiOrder(orderId = claimedOrder.id)
        )
    }

    fun toClaimedOrder(): ClaimedOrder {
        // Only one entry is read, and on an empty map next() throws NoSuchElementException.
        val entry = entries.iterator().next()
        return ClaimedOrder(
            ref = entry.key,
            id = entry.value.orderId
        )
    }
}
