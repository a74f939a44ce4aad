/*
 * Shows the driver's fleets in a list, fed by an injected FleetUseCase that calls back into this
 * activity as a Broadcaster observer. The activity is registered only between onResume and
 * onPause, so results arrive only while the screen is in front. Each resume shows the progress bar
 * and asks for a refresh. A result hides the bar and replaces the adapter's list. An error clears
 * the list, hides the bar and shows an error toast through the notification view model.
 */
package com.torrevo.driver.view.supervisor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.base.BaseActivity
import com.torrevo.driver.events.Broadcaster
import com.torrevo.driver.events.fleet.FleetUseCase
import com.torrevo.driver.model.Fleet
import com.torrevo.driver.viewmodel.ToastViewModel as NotificationViewModel
import javax.inject.Inject

class CallSupervisorActivity : BaseActivity(), Broadcaster.Observer<List<Fleet>> {

    companion object {
        fun newIntent(context: Context) : Intent {
            return Intent(context, CallSupervisorActivity::class.java)
        }
    }

    @Inject
    lateinit var presenter: FleetUseCase

    private lateinit var adapter: FleetListAdapter
    private lateinit var notificationViewModel: NotificationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the lateinit presenter, so it must run before any lifecycle method uses it;
        // reading presenter earlier throws UninitializedPropertyAccessException.
        DriverApplication.appComponent.inject(this)
        notificationViewModel = ViewModelProvider(this, viewModelFactory)[NotificationViewModel::class.java]

        setContentView(R.layout.activity_call_supervisor)
        setupToolbar(R.string.call_supervisor_toolbar_title, true)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        adapter = FleetListAdapter(this)
        // Inside this block a bare adapter means the RecyclerView's own property, so the
        // activity's field is named through this@CallSupervisorActivity.
        with(findViewById<RecyclerView>(R.id.call_supervisor_recycler_view)) {
            layoutManager = LinearLayoutManager(this@CallSupervisorActivity)
            adapter = this@CallSupervisorActivity.adapter
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        // After finish() for the home arrow, the base class still gets the item, and its result is
        // returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Undoes the addObserver in onResume, so a result arriving after the screen leaves the
        // foreground does not touch its views.
        presenter.removeObserver(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // The observer is added and the bar made visible before refresh, so a result delivered
        // during refresh still reaches onNext and hides the bar.
        presenter.addObserver(this)

        findViewById<ProgressBar>(R.id.call_supervisor_progress_bar).visibility = View.VISIBLE
        presenter.refresh()
    }

    override fun onNext(data: List<Fleet>) {
        findViewById<ProgressBar>(R.id.call_supervisor_progress_bar).visibility = View.GONE
        adapter.setFleets(data)
    }

    override fun onError(error: Throwable) {
        // Empties the list so fleets from an earlier load are not shown next to the error.
        adapter.reset()
        findViewById<ProgressBar>(R.id.call_supervisor_progress_bar).visibility = View.GONE
        notificationViewModel.showToastWithDuration(R.string.call_supervisor_error, R.raw.torrevo_alarm)
    }
}
