/*
 * Returns the bearing from an earlier location to a new one only when the two are at least
 * threshold meters apart; otherwise it returns null.
 */
package com.torrevo.driver.model.repository.location

import android.location.Location

class BearingFilter(private val threshold: Int) {
  fun bearingIfMoved(location: Location?, newLocation: Location): Float? {
    return if (location == null || location.distanceTo(newLocation) < threshold) {
      null
    } else {
      location.bearingTo(newLocation)
    }
  }
}
