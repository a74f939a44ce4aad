package com.torrevo.driver.view.job

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.R
import com.torrevo.driver.model.JobProgressDetails
import com.torrevo.driver.model.JobProgressTask
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.view.DriverSession
import com.torrevo.driver.view.ScreenTestApp
import com.torrevo.driver.view.ScreenTestApp.Companion.backend
import com.torrevo.driver.view.ScreenTestApp.Companion.waitUntil
import com.torrevo.driver.view.widget.dialog.AlertDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenTestApp::class)
class JobProgressDetailsActivityTest {

    private fun open(): JobProgressDetailsActivity = Robolectric.buildActivity(
        JobProgressDetailsActivity::class.java,
        JobProgressDetailsActivity.launcher.createIntent(RuntimeEnvironment.getApplication())
    ).setup().get()

    /**
     * Robolectric does no layout pass on its own here. Measuring and laying out 4000px tall binds
     * every row of the job, so the requested holder exists; a position never laid out would fail
     * the !!.
     */
    private fun RecyclerView.row(position: Int): RecyclerView.ViewHolder {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun listsTheJobsPointsWithTimesAndAddresses() {
        DriverSession.onJob { it.queueJob() }
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)

        // More than two rows means the job's points are in, not only the first and last rows.
        waitUntil { (list.adapter?.itemCount ?: 0) > 2 }
        val rows = list.adapter!!.itemCount
        val first = list.row(0).itemView
        assertTrue(first.findViewById<TextView>(R.id.job_progress_details_item_name).text.startsWith("Accepted at "))
        val last = list.row(rows - 1).itemView
        assertEquals(activity.getString(R.string.job_progress_completed), last.findViewById<TextView>(R.id.job_progress_details_item_name).text.toString())
    }

    @Test
    fun rowsFollowTheirNewStateWhenTheProgressComesAgain() {
        val service = DriverSession.onJob { it.queueJob() }
        val controller = Robolectric.buildActivity(
            JobProgressDetailsActivity::class.java,
            JobProgressDetailsActivity.launcher.createIntent(RuntimeEnvironment.getApplication())
        ).setup()
        waitUntil { (controller.get().findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0) > 2 }
        // The backend's progress is snapshotted, the task advanced, and the test waits for a
        // change. This way the server holds the new states before the screen is recreated.
        val done = backend.activeJobProgress
        service.jobPresenter.advanceTask()
        waitUntil { backend.activeJobProgress != done }

        // The recreated screen binds the progress it had, then the one it loads anew.
        val old = controller.get().jobViewModel.progressLiveData.value
        controller.recreate()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows are bound from the kept progress first, so the checks below see holders that were
        // rebound, not only freshly created.
        list.row(0)
        waitUntil { activity.jobViewModel.progressLiveData.value !== old }
        val tasks = (activity.jobViewModel.progressLiveData.value!!.requireData as JobProgressDetails).progressTasks
        // Time and background show only while the task is VISITING. The address shows only for a
        // non-empty subtitle on a point that is not NOT_VISITED.
        tasks.forEachIndexed { position, task ->
            val holder = list.row(position) as JobProgressViewHolder
            val visiting = task.state == JobProgressTask.State.VISITING
            assertEquals("time of row $position", visiting, holder.pointTime.visibility == View.VISIBLE)
            assertEquals("background of row $position", visiting, holder.container.background != null)
            assertEquals("address of row $position", !TextUtils.isEmpty(task.subtitle) && task.state != JobProgressTask.State.NOT_VISITED,
                holder.addressText.visibility == View.VISIBLE)
        }
    }

    @Test
    fun loadErrorShowsItsMessage() {
        DriverSession.onJob { it.queueJob() }
        // Logging out on the backend makes the progress load fail. The toast shows the error after
        // the fixed prefix.
        backend.sendLogout()
        open()

        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("The job progress could not be loaded: ") == true }
    }

    @Test
    fun changeToUncappedAsksForConfirmationAndSetsTheRideUncapped() {
        DriverSession.onJob { it.queueRide() }
        val activity = open()
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        // The uncapped item is not visible at setup, so it is waited for before the tap.
        waitUntil { menu.findItem(R.id.action_uncapped)?.isVisible == true }

        menu.performIdentifierAction(R.id.action_uncapped, 0)
        // The dialog's view is created on a later main-looper pass, so it is looked up by tag
        // until it exists.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("dialog-uncapped")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog-uncapped") as AlertDialogFragment
        dialog.requireView().findViewById<Button>(R.id.button_positive).performClick()

        waitUntil { activity.isFinishing }
        // Confirming finishes the screen and stores rideChangedToUncapped in the shared model
        // preferences.
        assertTrue(Preferences(activity.getSharedPreferences("model_preferences", Context.MODE_PRIVATE)).rideChangedToUncapped)
    }
}
