/*
 * Shows the driver's balance history as a paged list with a total-earnings header, pull-to-refresh
 * and empty or error placeholders. onCreate wires the view models, the refresh listener and the
 * RecyclerView, then observes the balance result LiveData and starts the first fetch. Results
 * arrive in BalanceObserver, which calls back into showLoading, showState and the adapter.
 * ScrollListener requests further pages using the adapter's count. The adapter, the balance view
 * model and the isRefreshing flag are internal so these helper classes can share them.
 */
package com.torrevo.driver.view.balance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.base.BaseActivity
import com.torrevo.driver.util.setVisibleOrGone
import com.torrevo.driver.view.widget.SpacingItemDecoration
import com.torrevo.driver.viewmodel.BalanceHistoryViewModel
import com.torrevo.driver.viewmodel.SettingsViewModel

class BalanceHistoryActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in setupRecyclerView. BalanceObserver and ScrollListener both read it, so no result
     * may be handled before that setup has run.
     */
    internal lateinit var adapter: BalanceHistoryAdapter
    private lateinit var languageViewModel: SettingsViewModel
    internal lateinit var balanceHistoryViewModel: BalanceHistoryViewModel

    /**
     * Mirrors the swipe spinner state. ScrollListener checks it so that no second page request
     * starts while one is still in flight.
     */
    internal var isRefreshing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DriverApplication.appComponent.inject(this)

        setContentView(R.layout.activity_balance_history)
        setupToolbar(R.string.balance_history_toolbar_title, true)
        // Order matters here: setupRecyclerView reads languageViewModel for the adapter locale,
        // and loadBalanceHistory relies on the adapter that BalanceObserver fills.
        setupViewModels()
        setupRefresh()
        setupRecyclerView()

        loadBalanceHistory()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    internal fun showLoading(loading: Boolean) {
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_view)
            .isRefreshing = loading
        // The spinner and the flag are set together, so the scroll guard and the visible indicator
        // never disagree.
        isRefreshing = loading
    }

    /**
     * SUCCESS shows the total and the list. EMPTY and ERROR hide both and reuse the single error
     * container, differing only in its image and title.
     */
    internal fun showState(state: ViewState) {
        when (state) {
            ViewState.SUCCESS -> {
                findViewById<TextView>(ViewIds.my_earnings_total).setVisibleOrGone(true)
                findViewById<RecyclerView>(ViewIds.my_earnings_recycler_view).setVisibleOrGone(true)
                findViewById<RelativeLayout>(ViewIds.error_container).setVisibleOrGone(false)
            }
            ViewState.EMPTY -> {
                findViewById<TextView>(ViewIds.my_earnings_total).setVisibleOrGone(false)
                findViewById<RecyclerView>(ViewIds.my_earnings_recycler_view).setVisibleOrGone(false)
                findViewById<RelativeLayout>(ViewIds.error_container).setVisibleOrGone(true)
                findViewById<ImageView>(ViewIds.error_image)
                    .setBackgroundResource(R.drawable.ic_balance_history_empty)
                findViewById<TextView>(ViewIds.error_title)
                    .text = getString(R.string.balance_history_empty)
            }
            ViewState.ERROR -> {
                findViewById<TextView>(ViewIds.my_earnings_total).setVisibleOrGone(false)
                findViewById<RecyclerView>(ViewIds.my_earnings_recycler_view).setVisibleOrGone(false)
                findViewById<RelativeLayout>(ViewIds.error_container).setVisibleOrGone(true)
                findViewById<ImageView>(ViewIds.error_image)
                    .setBackgroundResource(R.drawable.ic_balance_history_error)
                findViewById<TextView>(ViewIds.error_title)
                    .text = getString(R.string.balance_history_error)
            }
        }
    }

    private fun loadBalanceHistory() {
        // The observer is registered before the fetch, so the result of this first request reaches
        // it.
        balanceHistoryViewModel.getBalanceHistoryResult().observe(this, BalanceObserver(this))
        showLoading(true)
        balanceHistoryViewModel.fetchBalanceHistory()
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(ViewIds.my_earnings_recycler_view).addOnScrollListener(ScrollListener(this))
        val dividerPixels = resources.getDimensionPixelSize(R.dimen.job_history_recycler_view_item_divider)
        findViewById<RecyclerView>(ViewIds.my_earnings_recycler_view)
            .addItemDecoration(SpacingItemDecoration(dividerPixels, true))
        // Dates in each row are formatted in the locale of the language the settings view model
        // reports.
        val locale = languageViewModel.getLanguage().toLocale()
        adapter = BalanceHistoryAdapter(locale, CurrencyFormatLambda(this))
        findViewById<RecyclerView>(ViewIds.my_earnings_recycler_view).adapter = adapter
    }

    private fun setupViewModels() {
        balanceHistoryViewModel =
            ViewModelProvider(this, viewModelFactory).get(BalanceHistoryViewModel::class.java)

        languageViewModel =
            ViewModelProvider(this,viewModelFactory).get(SettingsViewModel::class.java)
    }

    private fun setupRefresh() {
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_view).setOnRefreshListener(this)
    }

    override fun onRefresh() {
        // Requests without an offset. The result still goes through addRecords, which keeps the
        // rows already shown and appends only ids it has not seen.
        balanceHistoryViewModel.fetchBalanceHistory()
        showLoading(true)
    }

    companion object {
        fun createIntent(context: Activity) =
            Intent(context, BalanceHistoryActivity::class.java)
    }
}
