/*
 * An unchanging pair of a delivery and its confirmed flag. The adapter replaces a row rather than
 * editing it when the flag flips.
 */
package com.torrevo.driver.view.main.actions.deliveries;

import com.torrevo.driver.model.Delivery;

final class DeliveryRow {
  private final Delivery delivery;
  private final boolean confirmed;

  DeliveryRow(Delivery delivery, boolean confirmed) {
    this.delivery = delivery;
    this.confirmed = confirmed;
  }

  public Delivery getDelivery() {
    return delivery;
  }

  boolean isConfirmed() {
    return confirmed;
  }
}
