/*
 * Fills one delivery-history card from a DeliveryHistory entry. All child views are looked up
 * once, when the holder is created, and reused on each bind. bind formats the date, the
 * references, the trip details and both addresses. It shows the contract button only for rides
 * flagged to show the rental agreement link. The open-contract callback comes from the adapter and
 * reaches CardClickListener through getOpenJobContract.
 */
package com.torrevo.driver.view.delivery

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.DateFormats
import com.torrevo.driver.R
import com.torrevo.driver.model.DeliveryHistory
import com.torrevo.driver.model.DeliveryHistoryAddressDetails
import com.torrevo.driver.model.DeliveryHistoryType
import com.torrevo.driver.model.Quote
import com.torrevo.driver.util.setVisibleOrGone
import com.torrevo.driver.view.widget.RoundImageView

/**
 * Represent a card with delivery/job info
 */
class DeliveryHistoryViewHolder(cardView: CardView, private val openJobContract: (String) -> Unit) : RecyclerView.ViewHolder(cardView) {
    /**
     * Used to resolve the string resources that format the card's texts.
     */
    private val context: Context = cardView.context

    private val roundImageView: RoundImageView = itemView.findViewById(R.id.round_image_view)
    private val fromPlaceNameView: TextView = itemView.findViewById(R.id.delivery_history_card_from_place_name)
    private val fromAddressView: TextView = itemView.findViewById(R.id.delivery_history_card_from_address)
    private val toPlaceNameView: TextView = itemView.findViewById(R.id.delivery_history_card_to_place_name)
    private val toAddressView: TextView = itemView.findViewById(R.id.delivery_history_card_to_address)
    private val dateView: TextView = itemView.findViewById(R.id.delivery_history_card_date)
    private val refView: TextView = itemView.findViewById(R.id.delivery_history_card_ref)
    private val posRefView: TextView = itemView.findViewById(R.id.delivery_history_card_pos_ref)
    private val tripDetailsView: TextView = itemView.findViewById(R.id.delivery_history_card_trip_details)
    private val contractButton: ImageView = itemView.findViewById(R.id.job_contract_button)

    /**
     * Lets CardClickListener reach the callback without holding it directly.
     */
    fun getOpenJobContract(): (String) -> Unit {
        return openJobContract
    }

    /**
     * Bind delivery/job details to card views (from address, to address, etc)
     */
    fun bind(imageUrl: String?, delivery: DeliveryHistory, quote: Quote?) {
        roundImageView.setImageUrl(imageUrl)
        dateView.text = DateFormats.displayFormat.format(delivery.createdAt)
        refView.text = delivery.ref


        // A missing POS reference still writes the empty-state string, so a recycled card doesn't
        // keep the previous entry's reference.
        val posRef = delivery.payment.posReference
        if (posRef != null) {
            posRefView.text = context.getString(R.string.action_deliveries_pos_format_string, posRef)
        } else {
            posRefView.text = context.getString(R.string.action_deliveries_pos_empty)
        }

        tripDetailsView.text = formatTripDetails(quote)

        fromPlaceNameView.text = delivery.senderAddress.addressName.name
        fromAddressView.text = formatAddress(delivery.senderAddress.addressDetails)

        toPlaceNameView.text = delivery.recipientAddress.addressName.name
        toAddressView.text = formatAddress(delivery.recipientAddress.addressDetails)

        // Both branches set visibility, so a recycled holder can't show a button left visible by
        // an earlier bind.
        if (delivery.deliveryType == DeliveryHistoryType.RIDE && delivery.showSpotRentalAgreementLink) {
            contractButton.setOnClickListener(CardClickListener(this, delivery))
            contractButton.setVisibleOrGone(true)
        } else {
            contractButton.setVisibleOrGone(false)
        }
    }

    /**
     * Make timing/distance data human-friendly
     */
    private fun formatTripDetails(quote: Quote?): String {
        // Without a quote the field gets an empty string. Otherwise the duration and distance
        // values fill the format string.
        return quote?.let {
            context.getString(R.string.delivery_history_duration_and_distance, it.getDuration().getValue(), it.getDistance().getValue())
        } ?: ""
    }

    /**
     * Make address data human-friendly
     */
    private fun formatAddress(addressDetails: DeliveryHistoryAddressDetails?): String =
            addressDetails
                    ?.addressFields
                    ?.mapNotNull {
                        // Null field values are dropped before joining, so "A", null, "B" gives
                        // "A, B". Null details or null fields give an empty string.
                        it.getValue()
                    }
                    ?.joinToString(", ")
                    .orEmpty()
}
