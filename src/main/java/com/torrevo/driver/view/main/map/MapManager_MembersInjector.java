package com.torrevo.driver.view.main.map;

import android.content.Context;

import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.repository.ApplicationPreferences;
import com.torrevo.driver.model.repository.DriverRepository;
import com.torrevo.driver.model.repository.RouteRepository;
import com.torrevo.driver.model.repository.job.JobModel;
import com.torrevo.driver.model.repository.location.LocationRepository;

/**
 * Writes each dependency straight into a MapManager field.
 */
public final class MapManager_MembersInjector {
  /**
   * Each method writes one field; the lateinit properties expose a non-private backing field,
   * which these writes need.
   */
  public static void injectContext(MapManager instance, Context context) {
    instance.context = context;
  }

  public static void injectRouteRepository(MapManager instance, RouteRepository routeRepository) {
    instance.routeRepository = routeRepository;
  }

  public static void injectLocationSource(MapManager instance, LocationRepository locationSource) {
    instance.locationSource = locationSource;
  }

  public static void injectLocalStore(MapManager instance, JobModel localStore) {
    instance.localStore = localStore;
  }

  public static void injectPreferences(MapManager instance, ApplicationPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectConfigRepository(MapManager instance, DriverRepository configRepository) {
    instance.configRepository = configRepository;
  }

  /**
   * If a method is not called, that lateinit property stays unset and throws on its first read.
   */
  public static void injectLogger(MapManager instance, DriverLogger logger) {
    instance.logger = logger;
  }
}
