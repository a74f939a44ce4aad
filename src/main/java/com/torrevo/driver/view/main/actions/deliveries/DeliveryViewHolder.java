/*
 * Holds the views of one delivery row and fills them from a DeliveryRow: the reference text, a POS
 * line built from the delivery's payment, and a confirm button. Taps go to the OnConfirmListener
 * given at construction and use whichever row was bound last.
 */
package com.torrevo.driver.view.main.actions.deliveries;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrevo.driver.R;
import com.torrevo.driver.model.Delivery;
import com.torrevo.driver.model.Payment;

final class DeliveryViewHolder extends RecyclerView.ViewHolder {
  private final TextView refText;
  private final TextView posText;
  private final Button confirmButton;
  /**
   * Set by bind and read by the click handler, so after recycling a tap acts on the row now shown.
   */
  private DeliveryRow item;

  DeliveryViewHolder(View itemView, final OnConfirmListener listener) {
    super(itemView);
    refText = itemView.findViewById(R.id.text_view_id);
    posText = itemView.findViewById(R.id.text_view_pos);
    confirmButton = itemView.findViewById(R.id.button_confirm);
    confirmButton.setOnClickListener(v -> {
      // Taps made before any bind, or on a row that is already confirmed, never reach the
      // listener.
      if (item != null && !item.isConfirmed()) {
        listener.onConfirm(item.getDelivery());
      }
    });
  }

  void bind(DeliveryRow item) {
    this.item = item;
    Delivery delivery = item.getDelivery();
    refText.setText(delivery.getRef());
    Payment payment = delivery.getPayment();
    // A null payment or an empty POS reference shows the fallback string instead of the formatted
    // one.
    String paymentRef = payment != null ? payment.getPosReference() : null;
    if (TextUtils.isEmpty(paymentRef)) {
      posText.setText(R.string.action_deliveries_pos_empty);
    } else {
      Context context = posText.getContext();
      String paymentString =
          context.getString(R.string.action_deliveries_pos_format_string, paymentRef);
      posText.setText(paymentString);
    }
    // The selected state and the label both follow the confirmed flag, so a recycled holder is
    // reset each time it is bound.
    confirmButton.setSelected(item.isConfirmed());
    confirmButton.setText(item.isConfirmed() ?
        R.string.action_deliveries_confirm_button_confirmed :
        R.string.action_deliveries_confirm_button);
  }

  interface OnConfirmListener {
    void onConfirm(Delivery delivery);
  }
}
