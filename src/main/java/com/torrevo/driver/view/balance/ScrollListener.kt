/*
 * Requests the next page when scrolling stops at the bottom of the list.
 */
package com.torrevo.driver.view.balance

import androidx.recyclerview.widget.RecyclerView

class ScrollListener(private val activity: BalanceHistoryActivity) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // Load the next page once the list cannot scroll further down
        if (!recyclerView.canScrollVertically(1)
            && !activity.isRefreshing) {

            if (activity.adapter.itemCount < activity.adapter.totalCount) {
                // The offset is the number of rows already shown, so with 20 of 45 loaded the
                // request starts from 20.
                activity.balanceHistoryViewModel.fetchBalanceHistory(activity.adapter.itemCount)
                activity.showLoading(true)
            }
        }
    }
}
