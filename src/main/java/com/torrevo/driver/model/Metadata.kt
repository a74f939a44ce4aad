/*
 * Pairs an optional point with optional deliveries; toString reports null deliveries as 0.
 */
package com.torrevo.driver.model

class Metadata(val point: String?, val deliveries: List<Delivery>?) {
    override fun toString() = "Point: $point, Deliveries: ${deliveries?.size ?: 0}"
}
