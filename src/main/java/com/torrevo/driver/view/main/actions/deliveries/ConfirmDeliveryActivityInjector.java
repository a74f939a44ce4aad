/*
 * Sets the logging use case on a ConfirmDeliveryActivity by writing its package-visible field
 * directly, with no checks.
 */
package com.torrevo.driver.view.main.actions.deliveries;

import com.torrevo.driver.events.logging.LogMessageUseCase;

public final class ConfirmDeliveryActivityInjector {
  public static void injectLogPresenter(ConfirmDeliveryActivity instance,
      LogMessageUseCase logPresenter) {
    instance.logPresenter = logPresenter;
  }
}
