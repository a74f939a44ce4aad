/*
 * Holds a location fix or the error reported in its place, read through two getters.
 */
package com.torrevo.driver.location.state;

import android.location.Location;

public final class LocationResult {
  private Location location;

  private Throwable error;

  public Throwable getError() {
    return error;
  }
  public Location getLocation() {
    return location;
  }

}
