package com.torrevo.driver.view.delivery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.R
import com.torrevo.driver.model.DeliveryHistoryList

/**
 * Show history items as cards
 */
class DeliveryHistoryAdapter(private val openJobContract: (String) -> Unit) : RecyclerView.Adapter<DeliveryHistoryViewHolder>  () {
    /**
     * Null until the first result arrives; getItemCount then reports zero.
     */
    private var deliveryHistory: DeliveryHistoryList? = null

    fun clear() {
        // An empty list rather than null, so a cleared list is told apart from one that has not
        // loaded yet.
        deliveryHistory = DeliveryHistoryList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = deliveryHistory?.size ?: 0

    /**
     * Create the delivery info cards for each item in the list with the details of the particular delivery
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): DeliveryHistoryViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val cardView: CardView = inflater.inflate(R.layout.view_holder_delivery_history_card_view, viewGroup, false) as CardView
        return DeliveryHistoryViewHolder(cardView, openJobContract)
    }

    /**
     * Bind data in a card to its view
     */
    override fun onBindViewHolder(holder: DeliveryHistoryViewHolder, position: Int) {
        deliveryHistory?.let {
            // Each entry splits into a history value and an image URL.
            val (deliveryHistoryValue, imageUrl) = it[position]
            // An entry with a null history value is not bound, so its card keeps whatever the
            // reused holder last showed.
            deliveryHistoryValue?.let { value ->
                holder.bind(imageUrl, value, value.quote)
            }
        }
    }

    /**
     * Update the list of job history with new data
     */
    fun setDeliveryHistory(deliveryHistory: DeliveryHistoryList) {
        this.deliveryHistory = deliveryHistory
        notifyDataSetChanged()
    }
}
