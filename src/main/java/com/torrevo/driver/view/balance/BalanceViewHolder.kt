/*
 * Binds one balance history record into a card: date, delivery reference, fare, income and
 * resulting balance. Each amount is formatted with the currency format looked up for its own
 * currency code. The operation type picks the earnings label and decides whether the comments
 * group appears. Views are looked up once per holder and reused across binds.
 */
package com.torrevo.driver.view.balance

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.data.config.currency.CurrencyFormat
import com.torrevo.driver.R
import com.torrevo.driver.model.BalanceHistoryRecord
import com.torrevo.driver.model.internal.api.response.OperationType
import com.torrevo.driver.util.formatCost
import com.torrevo.driver.util.formattedDate
import java.util.Locale

class BalanceViewHolder(
    cardView: CardView,
    private val getCurrencyFormat: (String?) -> CurrencyFormat
) : RecyclerView.ViewHolder(cardView) {

    private val context = itemView.context

    private val rideDate: TextView = itemView.findViewById(R.id.ride_date)
    private val rideRef: TextView = itemView.findViewById(R.id.ride_ref)

    private val earningsTitle: TextView = itemView.findViewById(R.id.earnings_title)
    private val earningsValue: TextView = itemView.findViewById(R.id.earnings_value)
    private val rideFareValue: TextView = itemView.findViewById(R.id.ride_fare_value)
    private val balanceValue: TextView = itemView.findViewById(R.id.balance_value)

    private val commentsGroup: Group = itemView.findViewById(R.id.comments_group)

    fun bind(item: BalanceHistoryRecord, currentLocale: Locale) {

        // The date is formatted in the locale passed in by the adapter.
        rideDate.text = item.transactedAt.formattedDate(currentLocale)
        rideRef.text = item.deliveryRef

        // A record without a delivery cost shows a dash instead of an amount.
        rideFareValue.text = item.deliveryCost
            ?.let { cost ->
                context.formatCost(
                    cost.amount,getCurrencyFormat.invoke(cost.currencyCode))
            } ?: "-"

        balanceValue.text = context.formatCost(
            item.balanceAfter.amount, getCurrencyFormat.invoke(item.balanceAfter.currencyCode)
        )
        earningsValue.text = context.formatCost(
            item.income.amount, getCurrencyFormat.invoke(item.income.currencyCode)
        )

        // EARNING and CANCELLATION share the ride earnings label, while UNKNOWN leaves the title
        // blank.
        earningsTitle.text = when(item.operationType) {
            OperationType.EARNING, OperationType.CANCELLATION -> context.getString(R.string.balance_history_ride_earnings)
            OperationType.TIPS -> context.getString(R.string.balance_history_driver_tips)
            OperationType.UNKNOWN -> ""
        }

        // Both branches set visibility because holders are recycled. A row that last showed a
        // cancellation must hide the group again.
        commentsGroup.visibility = if (item.operationType == OperationType.CANCELLATION) {
            View.VISIBLE
        } else {
            View.GONE
        }

    }

}
