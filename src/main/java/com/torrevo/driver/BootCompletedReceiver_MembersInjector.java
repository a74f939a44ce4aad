/*
 * Assigns the logger and service launcher fields of an existing BootCompletedReceiver through two
 * static setters, which keep no state and can run in either order.
 */
package com.torrevo.driver;

import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.repository.ServiceLauncher;

public final class BootCompletedReceiver_MembersInjector {

  public static void injectLogger(BootCompletedReceiver instance, DriverLogger logger) {
        instance.logger = logger;
    }

  public static void injectServiceLauncher(BootCompletedReceiver instance, ServiceLauncher serviceLauncher) {
        instance.serviceLauncher = serviceLauncher;
  }
}
