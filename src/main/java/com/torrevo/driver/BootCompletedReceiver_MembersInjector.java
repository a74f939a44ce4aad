package com.torrevo.driver;

import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.repository.ServiceLauncher;

/**
 * Sets the fields of BootCompletedReceiver directly; they must stay visible to this package.
 */
public final class BootCompletedReceiver_MembersInjector {

  /**
   * Despite the name, this sets the logger field.
   */
  public static void injectDispatcher(BootCompletedReceiver instance, DriverLogger logger) {
        instance.logger = logger;
    }

  public static void injectRepository(BootCompletedReceiver instance, ServiceLauncher serviceRepository) {
        instance.serviceRepository = serviceRepository;
  }
}
