package com.torrevo.driver.view.job

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.base.BaseActivity
import com.torrevo.driver.events.job.JobPresenter
import com.torrevo.driver.events.logging.LogMessageUseCase
import com.torrevo.driver.model.JobProgressTask
import com.torrevo.driver.model.logging.VisibilityMessages
import com.torrevo.driver.viewmodel.JobViewModel

/**
 * Lists the points of the current job with their times and addresses; for a ride with a spot
 * rental agreement the menu offers to change the trip to uncapped.
 */
class JobProgressDetailsActivity : BaseActivity() {

    companion object launcher {
        fun createIntent(context: Context): Intent = Intent(context, JobProgressDetailsActivity::class.java)
    }

    lateinit var jobPresenter: JobPresenter
    lateinit var logPresenter: LogMessageUseCase
    lateinit var jobViewModel: JobViewModel

    /**
     * Internal so the observers and top-level helpers in this package can reach it.
     */
    internal lateinit var adapter: JobProgressAdapter
    /**
     * Null until onCreateOptionsMenu runs; progress arriving earlier cannot touch the menu item.
     */
    internal var menu: Menu? = null
    private lateinit var uncappedDialog: UncappedConfirmDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_job_progress_details)
        DriverApplication.appComponent.inject(this)
        setupToolbar(R.string.job_progress_title, true)

        adapter = JobProgressAdapter(this)
        findViewById<RecyclerView>(ViewIds.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@JobProgressDetailsActivity)
            adapter = this@JobProgressDetailsActivity.adapter
        }
        // The tag names the dialog inside the fragment manager.
        uncappedDialog = UncappedConfirmDialog(supportFragmentManager, "dialog-uncapped", ConfirmUncappedAction(this))

        jobViewModel = ViewModelProvider(this, viewModelFactory).get(JobViewModel::class.java)
        jobViewModel.progressLiveData.observe(this, JobProgressDetailsObserver(jobViewModel, this))
        jobViewModel.actionLiveData.observe(this, SetUncappedTariffObserver(jobViewModel, this))

        // With no current job the list is emptied and nothing is loaded, so the progress bar stays
        // hidden.
        val jobId = jobPresenter.getJob()?.id
        if (jobId == null) {
            adapter.clear()
        } else {
            // Shown before loading starts.
            findViewById<ProgressBar>(ViewIds.job_progress_details_progress_bar).visibility = View.VISIBLE
            jobViewModel.loadJobProgress(jobId)
        }
    }

    override fun onStart() {
        super.onStart()
        logPresenter.logMessage(VisibilityMessages.describeDisplayed("JobProgressDetailsActivity"))
    }

    override fun onStop() {
        super.onStop()
        logPresenter.logMessage(VisibilityMessages.describeHidden("JobProgressDetailsActivity"))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_job_progress_details, menu)
        this.menu = menu
        // A progress that arrived before the menu existed decides the option's visibility now.
        menu.findItem(R.id.action_uncapped).isVisible =
            jobViewModel.rideId != null && jobViewModel.spotRentalAgreement
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_uncapped -> uncappedDialog.showDialog()
        }
        // Always returns the superclass answer, even after handling the item.
        return super.onOptionsItemSelected(item)
    }
}

internal fun adapterOf(activity: JobProgressDetailsActivity): JobProgressAdapter = activity.adapter

/**
 * Shows the error's message in the given format as a toast.
 */
internal fun showError(activity: JobProgressDetailsActivity, @StringRes format: Int, error: Throwable) {
    // The format takes the error's message as its single argument.
    Toast.makeText(activity, activity.getString(format, error.message), Toast.LENGTH_LONG).show()
}

/**
 * Shows the list and scrolls to the point being visited.
 */
internal fun showItems(activity: JobProgressDetailsActivity, items: List<JobProgressTask>) {
    val list = activity.findViewById<RecyclerView>(ViewIds.recycler_view)
    list.visibility = View.VISIBLE
    // indexOfFirst gives -1 when no point is being visited, and then the list keeps its position.
    val visiting = items.indexOfFirst { it.state == JobProgressTask.State.VISITING }
    if (visiting >= 0) list.scrollToPosition(visiting)
}

/**
 * Null until the options menu has been created.
 */
internal fun uncappedMenuItemOrNull(activity: JobProgressDetailsActivity): MenuItem? =
    activity.menu?.findItem(R.id.action_uncapped)
