/*
 * Shows the driver's past jobs as a scrolling list of cards. While started, it observes the
 * delivery-history presenter and asks it to refresh. It gets the list through onNext or a failure
 * through onError, and both hide the progress bar that setup shows. Each card can open its
 * contract PDF through OpenJobAction, which reads the server configuration held here. Display and
 * hiding are logged on start and stop.
 */
package com.torrevo.driver.view.delivery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.base.BaseActivity
import com.torrevo.driver.events.Broadcaster
import com.torrevo.driver.events.logging.LogMessageUseCase
import com.torrevo.driver.model.DeliveryHistoryList
import com.torrevo.driver.model.logging.VisibilityMessages
import com.torrevo.driver.presenter.deliveryhistory.DeliveryHistoryPresenter
import com.torrevo.driver.util.setVisibleOrGone
import com.torrevo.driver.view.widget.SpacingItemDecoration
import com.torrevo.driver.viewmodel.ToastViewModel as NotificationViewModel
import com.torrevo.driver.viewmodel.ServerConfigViewModel

/**
 * Handle loading of past jobs and viewing of their details.
 */
class DeliveryHistoryActivity : BaseActivity(), Broadcaster.Observer<DeliveryHistoryList> {
    private lateinit var adapter: DeliveryHistoryAdapter
    private lateinit var notificationViewModel: NotificationViewModel
    /**
     * Public and lateinit but never assigned in this class, so it must be set before onStart runs,
     * or access throws UninitializedPropertyAccessException.
     */
    lateinit var deliveryHistoryPresenter: DeliveryHistoryPresenter
    private lateinit var serverViewModel: ServerConfigViewModel
    lateinit var logPresenter: LogMessageUseCase
    companion object {
        fun createIntent(context: Activity): Intent = Intent(context, DeliveryHistoryActivity::class.java)

        /**
         * Exposes the private server view model to OpenJobAction, which needs its server URL to
         * build contract links.
         */
        fun getServerViewModel(activity: DeliveryHistoryActivity) = activity.serverViewModel
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        setContentView(R.layout.activity_delivery_history)
        DriverApplication.appComponent.inject(this)

        notificationViewModel = ViewModelProvider(this, viewModelFactory)[NotificationViewModel::class.java]
        serverViewModel = ViewModelProvider(this, viewModelFactory)[ServerConfigViewModel::class.java]

        setupToolbar(R.string.delivery_history_toolbar_title, true)
        setUpRecyclerView()
    }

    /**
     * Set up the list of past deliveries.
     */
    private fun setUpRecyclerView() {
        with (this) {
            findViewById<RecyclerView>(ViewIds.delivery_history_recycler_view).apply {
                layoutManager = LinearLayoutManager(this@with)
            }

            // The spacing between cards comes from a dimension resource, already converted to
            // pixels.
            val itemDivider = resources.getDimensionPixelSize(R.dimen.job_history_recycler_view_item_divider)
            findViewById<RecyclerView>(ViewIds.delivery_history_recycler_view).addItemDecoration(SpacingItemDecoration(itemDivider))

            // Stays visible until the first onNext or onError hides it.
            findViewById<ProgressBar>(ViewIds.delivery_history_progress_bar).setVisibleOrGone(true)

            // A click on a card's contract button reaches OpenJobAction with that delivery's id.
            adapter = DeliveryHistoryAdapter(OpenJobAction(this@with))
            findViewById<RecyclerView>(ViewIds.delivery_history_recycler_view).adapter = adapter
        }
    }

    /**
     * Handle toolbar clicks. Right now this just handles hitting the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow closes the screen, and all other items go to the base class.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // The observer is added before refresh so the refreshed result reaches this screen. onStop
        // removes it, so no results arrive while the screen is stopped.
        deliveryHistoryPresenter.addObserver(this)
        deliveryHistoryPresenter.refresh()
        logPresenter.logMessage(VisibilityMessages.describeDisplayed("DeliveryHistoryActivity"))
    }

    override fun onStop() {
        deliveryHistoryPresenter.removeObserver(this)
        logPresenter.logMessage(VisibilityMessages.describeHidden("DeliveryHistoryActivity"))
        super.onStop()
    }

    /**
     * Listen to successful result from delivery history call
     */
    override fun onNext(deliveryHistory: DeliveryHistoryList) {
        adapter.setDeliveryHistory(deliveryHistory)
        findViewById<ProgressBar>(ViewIds.delivery_history_progress_bar).setVisibleOrGone(false)
    }

    /**
     * Listen to failed result from delivery history call
     */
    override fun onError(error: Throwable) {
        // Clearing shows an empty list instead of stale entries, and the toast plays the alarm raw
        // resource.
        adapter.clear()
        findViewById<ProgressBar>(ViewIds.delivery_history_progress_bar).setVisibleOrGone(false)
        notificationViewModel.showToastWithDuration(R.string.delivery_history_error, R.raw.torrevo_alarm)
    }
}
