/*
 * Turns each balance history result into screen updates. Errors or missing data show the error
 * state. Otherwise it updates the total earnings header and passes the page to the adapter. It
 * hides the spinner in both branches, which also releases the paging guard in ScrollListener.
 */
package com.torrevo.driver.view.balance

import android.widget.TextView
import androidx.lifecycle.Observer
import app.data.resource.Resource
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.model.BalanceHistory
import com.torrevo.driver.util.formatCost

class BalanceObserver<T>(
    private val activity: BalanceHistoryActivity
) : Observer<Resource<T>?> {

    override fun onChanged(resource: Resource<T>?) {
        if (resource == null || resource.hasError() || !resource.hasData()) {
            activity.showLoading(false)
            activity.showState(ViewState.ERROR)
        } else {
            activity.showLoading(false)
            // Data is present here because hasData was checked above.
            val balanceHistory = resource.requireData as BalanceHistory

            val records = balanceHistory.records
            // When records is null or empty and nothing was loaded before, the screen shows EMPTY;
            // a later page without records keeps the list that was already loaded.
            if ((records == null || records.isEmpty()) && activity.adapter.itemCount == 0) {
                activity.showState(ViewState.EMPTY)
            } else {
                activity.showState(ViewState.SUCCESS)
                // The header uses the currency format for the current balance's own currency code.
                val currencyFormat = activity.balanceHistoryViewModel
                    .getPreference(balanceHistory.currentBalance.currencyCode)
                activity.findViewById<TextView>(ViewIds.my_earnings_total)
                    .text = activity.getString(
                        R.string.balance_history_total_earnings,
                        activity.formatCost(balanceHistory.currentBalance.amount, currencyFormat!!)
                )
                // Called after the header update. addRecords drops ids that are already listed.
                activity.adapter.addRecords(balanceHistory)
            }
        }
    }
}
