/*
 * Kinds of point: delivery, ride and free ride.
 */
package com.torrevo.driver.model

enum class PointType {
    DELIVERY, RIDE, FREE_RIDE
}
