package com.torrevo.driver.view.main.map;

import com.torrevo.driver.model.repository.schedule.ScheduleRepository;

/**
 * Sets the schedule repository whose geofence the controller draws.
 */
public final class GeofenceMapController_MembersInjector {
  public static void injectDriverScheduleRepository(GeofenceMapController instance, ScheduleRepository driverScheduleRepository) {
    // The field must stay non-private for this direct write to compile.
    instance.driverScheduleRepository = driverScheduleRepository;
  }
}
