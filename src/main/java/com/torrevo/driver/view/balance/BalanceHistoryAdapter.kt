/*
 * RecyclerView adapter that keeps balance history rows in memory, adding pages as they arrive and
 * remembering the server total for paging. Each row is bound by BalanceViewHolder with the screen
 * locale and a currency-format lookup.
 */
package com.torrevo.driver.view.balance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.data.config.currency.CurrencyFormat
import com.torrevo.driver.R
import com.torrevo.driver.model.BalanceHistory
import com.torrevo.driver.model.BalanceHistoryRecord
import java.util.Locale

class BalanceHistoryAdapter(
    private val currentLocale: Locale,
    private val getCurrencyFormat: (String?) -> CurrencyFormat
) : RecyclerView.Adapter<BalanceViewHolder>() {

    private val items = mutableListOf<BalanceHistoryRecord>()
    /**
     * Total reported by the latest page. ScrollListener compares itemCount with it to decide
     * whether more pages exist.
     */
    var totalCount: Int = 0
        private set

    override fun onBindViewHolder(holder: BalanceViewHolder, position: Int) {
        holder.bind(items[position], currentLocale)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceViewHolder {
        val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_holder_balance_history_card_view, parent, false) as CardView
        return BalanceViewHolder(view, getCurrencyFormat)
    }

    override fun getItemCount() = items.size

    fun addRecords(data: BalanceHistory) {
        totalCount = data.totalCount
        // Once every record is shown, for example 20 rows with a total of 20, the page is ignored.
        // totalCount is still updated before this check.
        if(itemCount >= totalCount) {
            return
        }

        // Append only records whose id is not already shown
        val newItems = mutableListOf<BalanceHistoryRecord>()
        data.records?.forEach { item ->
            if (items.any { it.id == item.id }.not())
                newItems.add(item)
        }

        // No refresh is signalled when every incoming record was a duplicate.
        if (newItems.isNotEmpty()) {
            items.addAll(newItems)
            notifyDataSetChanged()
        }
    }

}
