/*
 * Static setters that each write one dependency straight into a field of the activity, the
 * presenter and the logging use case. They touch separate fields, so their order does not matter.
 */
package com.torrevo.driver.view.delivery;

import com.torrevo.driver.presenter.deliveryhistory.DeliveryHistoryPresenter;
import com.torrevo.driver.events.logging.LogMessageUseCase;


public final class DeliveryHistoryActivity_MembersInjector {
  public static void injectDeliveryHistoryPresenter(
      DeliveryHistoryActivity instance, DeliveryHistoryPresenter deliveryHistoryPresenter) {
    instance.deliveryHistoryPresenter = deliveryHistoryPresenter;
  }

  public static void injectLogPresenter(
      DeliveryHistoryActivity instance, LogMessageUseCase logPresenter) {
    instance.logPresenter = logPresenter;
  }
}
