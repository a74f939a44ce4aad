/*
 * Lists problems a driver can report, with the profile image URL and name taken from the intent
 * extras and handed to the adapter. The presenter is observed only between onResume and onPause,
 * and each resume shows the progress bar and reloads the problem groups. Tapping a problem opens a
 * confirmation AlertDialogFragment under a fixed tag. Confirming submits the problem, shows a
 * toast and closes the screen. A confirmation dialog still held by the fragment manager is
 * dismissed on onStart and before a new one is shown, so at most one exists under the tag.
 */
package com.torrevo.driver.view.support

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.base.BaseActivity
import com.torrevo.driver.events.Broadcaster
import com.torrevo.driver.events.report.ReportProblemPresenter
import com.torrevo.driver.model.ReportProblem
import com.torrevo.driver.view.widget.dialog.AlertDialogFragment
import com.torrevo.driver.view.widget.dialog.DialogListener
import com.torrevo.driver.view.widget.dialog.FullScreenDialogFragment
import com.torrevo.driver.viewmodel.ToastViewModel as NotificationViewModel
import javax.inject.Inject

class ReportProblemActivity : BaseActivity(), Broadcaster.Observer<ReportProblem> {

    companion object {
        /**
         * Either value may be null. A missing value comes back as null from getStringExtra in
         * onCreate.
         */
        fun newIntent(context: Activity,
                      profileImageUrl: String?,
                      profileName: String?) : Intent {
            val intent = Intent(context, ReportProblemActivity::class.java)
            val bundle = bundleOf(RP_PROFILE_IMAGE_URL to profileImageUrl,
                                  RP_PROFILE_NAME to profileName)
            intent.putExtras(bundle)
            return intent
        }

        /**
         * These keys are public so callers building the intent and onCreate reading it use the
         * same names.
         */
        const val RP_PROFILE_IMAGE_URL = "profile_image_url"
        const val RP_PROFILE_NAME = "profile_name"
        private const val REPORT_PROBLEM_DIALOG_TAG = "report_problem_dialog"
    }

    @Inject
    lateinit var presenter: ReportProblemPresenter

    private lateinit var notificationViewModel: NotificationViewModel
    private lateinit var adapter: ProblemListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DriverApplication.appComponent.inject(this)
        notificationViewModel = ViewModelProvider(this, viewModelFactory)[NotificationViewModel::class.java]

        setContentView(R.layout.activity_report_problem)
        setupToolbar(R.string.report_problem_toolbar_title, true)

        // Null-safe reads: when the intent or an extra is absent, the adapter gets null for that
        // value.
        val profileImageUrl = intent?.getStringExtra(RP_PROFILE_IMAGE_URL)
        val profileName = intent?.getStringExtra(RP_PROFILE_NAME)

        initRecyclerView(profileImageUrl, profileName)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Pairs with addObserver in onResume, so no result reaches this screen while it is paused or
     * after finish().
     */
    override fun onPause() {
        presenter.removeObserver(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.addObserver(this)

        // The bar is shown after the observer is registered and before loading, so onNext or
        // onError, which hide it, are not missed.
        findViewById<ProgressBar>(R.id.report_problem_progress_bar).visibility = View.VISIBLE
        presenter.loadProblemGroups(this)
    }

    override fun onStart() {
        super.onStart()
        // Drops any confirmation dialog the fragment manager kept, for example after the activity
        // was recreated. A dialog is shown only through showConfirmDialog, which also sets its
        // listener.
        dismissExistingDialog()
    }

    private fun dismissExistingDialog() {
        // The safe cast gives null when no fragment has the tag. A fragment of another type under
        // this tag would make the cast throw.
        val confirmDialog = supportFragmentManager.findFragmentByTag(REPORT_PROBLEM_DIALOG_TAG) as AlertDialogFragment?
        confirmDialog?.dismiss()
    }

    private fun initRecyclerView(profileImageUrl: String?, profileName: String?) {
        findViewById<RecyclerView>(R.id.report_problem_recycler_view).layoutManager = LinearLayoutManager(this)
        // The click listener passes the tapped problem's text on to the confirmation dialog.
        adapter = ProblemListAdapter(this, profileImageUrl, profileName, ProblemClickListener { showConfirmDialog(it) })
        findViewById<RecyclerView>(R.id.report_problem_recycler_view).adapter = adapter
    }

    override fun onNext(data: ReportProblem) {
        adapter.setProblem(data)
        findViewById<ProgressBar>(R.id.report_problem_progress_bar).visibility = View.GONE
    }

    override fun onError(error: Throwable) {
        // Clears earlier problems so a failed load does not leave stale entries on screen.
        adapter.clearProblems()
        findViewById<ProgressBar>(R.id.report_problem_progress_bar).visibility = View.GONE
        notificationViewModel.showToastWithDuration(R.string.report_problem_error, R.raw.torrevo_alarm)
    }

    private fun showConfirmDialog(reportProblem: String) {
        // Removes an open confirmation first, so two dialogs never share the tag.
        dismissExistingDialog()

        val dialog =
            AlertDialogFragment(R.drawable.dialog_tick,
                R.string.report_problem_confirm_dialog_title,
                0,
                subtitle = reportProblem,
                messageRes = R.string.report_problem_confirm_dialog_message,
                negativeTextRes = R.string.report_problem_confirm_dialog_negative,
                positiveTextRes = R.string.report_problem_confirm_dialog_positive)
        // The listener keeps its own copy of the problem text, so the confirm button submits
        // exactly the problem that opened this dialog.
        dialog.listener = ConfirmDialogListener(reportProblem)
        dialog.show(supportFragmentManager, REPORT_PROBLEM_DIALOG_TAG)
    }

    /**
     * Inner so it can reach the activity's presenter, its notification view model and finish().
     */
    private inner class ConfirmDialogListener(private val reportProblem: String) : DialogListener {
        override fun onNegativeClicked(dialog: FullScreenDialogFragment) { }

        /**
         * Only the positive button reports here: it submits the problem and closes the screen. The
         * negative button reports onNegativeClicked, which does nothing.
         */
        override fun onPositiveClicked(dialog: FullScreenDialogFragment) {
            presenter.submitProblem(reportProblem)
            notificationViewModel.showToastWithDuration(R.string.report_problem_wait_for_instructions, R.raw.torrevo_alarm)
            // Finishing the activity leads to onPause, which removes this activity from the
            // presenter's observers.
            finish()
        }
    }

}
