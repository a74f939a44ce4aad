/*
 * Holds a coordinate pair; toString gives "1.5,2.0" for latitude 1.5, longitude 2.0.
 */
package com.torrevo.driver.model

data class LatLong(val latitude: Double, val longitude: Double) {
    override fun toString() = "$latitude,$longitude"
}
