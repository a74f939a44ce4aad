/*
 * Shows deliveries in a RecyclerView, inflating each row from one layout. Each row is bound by a
 * DeliveryViewHolder, which reports confirm taps to the listener given at construction.
 * setDeliveries replaces the whole list. markConfirmed then edits that list in place, swapping one
 * row for a confirmed copy and refreshing only that position.
 */
package com.torrevo.driver.view.main.actions.deliveries;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torrevo.driver.R;

import java.util.List;

final class DeliveryAdapter extends RecyclerView.Adapter<DeliveryViewHolder> {
  private final DeliveryViewHolder.OnConfirmListener listener;

  private List<DeliveryRow> deliveries;

  DeliveryAdapter(DeliveryViewHolder.OnConfirmListener onConfirmListener) {
    listener = onConfirmListener;
  }

  /**
   * The caller's list is kept by reference, so markConfirmed later writes into it with set, and
   * that list must allow set.
   */
  void setDeliveries(List<DeliveryRow> deliveries) {
    this.deliveries = deliveries;
    notifyDataSetChanged();
  }

  /**
   * Rows cannot change, so confirming builds a new DeliveryRow around the same delivery. An id
   * that matches no row does nothing.
   */
  void markConfirmed(String deliveryId) {
    int index = indexOfDelivery(deliveryId);
    if (index > -1) {
      DeliveryRow model = deliveries.get(index);
      DeliveryRow updatedModel = new DeliveryRow(model.getDelivery(), true);
      deliveries.set(index, updatedModel);
      notifyItemChanged(index);
    }
  }

  @Override
  public DeliveryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View itemView = inflater.inflate(R.layout.view_holder_deliveries_delivery, parent, false);
    return new DeliveryViewHolder(itemView, listener);
  }

  @Override
  public void onBindViewHolder(DeliveryViewHolder holder, int position) {
    DeliveryRow delivery = deliveries.get(position);
    holder.bind(delivery);
  }

  @Override
  public int getItemCount() {
    // Returns zero before the first setDeliveries, so onBindViewHolder is not asked for a row
    // while the list is null.
    return deliveries == null ? 0 : deliveries.size();
  }

  private int indexOfDelivery(String deliveryId) {
    if (deliveries == null) {
      return -1;
    }
    for (int i = 0; i < deliveries.size(); i++) {
      DeliveryRow model = deliveries.get(i);
      // The search returns the first match, so when ids are duplicated only the earliest such row
      // gets marked.
      if (model.getDelivery().getId().equals(deliveryId)) {
        return i;
      }
    }
    return -1;
  }
}
