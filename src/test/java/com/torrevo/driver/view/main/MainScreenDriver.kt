package com.torrevo.driver.view.main

import android.Manifest
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.Driver
import com.torrevo.driver.R
import com.torrevo.driver.model.state.LocalState
import com.torrevo.driver.view.ScreenTestApp.Companion.waitUntil
import com.torrevo.driver.view.main.actions.deliveries.ConfirmDeliveryActivity
import com.torrevo.driver.view.main.headers.StatusSliderFragment
import com.torrevo.driver.view.widget.SliderButton
import fleetbackend.FleetBackend
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The test's side of the main screen: the driver signed in, connected and located (Driver), the
 * main screen opened, and its widgets worked as a driver would.
 */
class MainScreenDriver {

    /**
     * This is only usable after open(); before that driver is an uninitialised lateinit.
     */
    val backend: FleetBackend get() = driver.backend
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var driver: Driver
    val activity: MainActivity get() = controller.get()

    companion object {
        /**
         * The permissions are granted and the language is set up, so the main screen opens no
         * other screen on start.
         */
        fun prepare() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("language-setup", true).commit()
        }
    }

    fun open(): MainScreenDriver {
        prepare()
        // Order matters: log in and connect, then locate, then open the screen, so it starts with
        // a live session and a location.
        driver = Driver.start().apply {
            logInAndConnect()
            locate()
        }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // open() returns once the status header has a view, which slideStatus and goOnline need.
        waitUntil { header<StatusSliderFragment>()?.view != null }
        return this
    }

    /**
     * Ends this test's backend stand-in and the app's socket to it.
     */
    fun close() {
        driver.stop()
    }

    /**
     * These return null while the container is empty or holds a fragment of another type.
     */
    inline fun <reified T : Fragment> header(): T? = activity.supportFragmentManager.findFragmentById(R.id.container_header) as? T
    inline fun <reified T : Fragment> overlay(): T? = activity.supportFragmentManager.findFragmentById(R.id.container_overlay) as? T
    inline fun <reified T : Fragment> action(): T? = activity.supportFragmentManager.findFragmentById(R.id.container_action) as? T

    fun dialog(tag: String): DialogFragment? = activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment

    /**
     * Drags the slider's handle past its far end and lets go.
     */
    fun slide(slider: View) = drag(slider, MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 10_000f, MotionEvent.ACTION_UP to 10_000f)

    /** Touches the slider's handle with these actions, each at its x. */
    fun drag(slider: View, vararg steps: Pair<Int, Float>) {
        val handle = slider.findViewById<View>(R.id.slide_button_text_view_action)
        // All events share one down time, as a single gesture must. Each event is recycled right
        // after dispatch.
        val time = SystemClock.uptimeMillis()
        for ((action, x) in steps) {
            MotionEvent.obtain(time, time, action, x, 0f, 0).also { handle.dispatchTouchEvent(it) }.recycle()
        }
    }

    /**
     * Opens the drawer and taps the entry with this label.
     */
    fun tapDrawerEntry(labelRes: Int) {
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(activity.findViewById<View>(R.id.navigation_drawer), false)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_nav)
        val found = ArrayList<View>()
        // findViewsWithText appends to found, so after a retry the first match is still first. The
        // entries may not be laid out yet, hence the wait.
        waitUntil { list.findViewsWithText(found, activity.getString(labelRes), View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty() }
        list.findContainingItemView(found.first())!!.performClick()
    }

    fun clickInDialog(tag: String, buttonId: Int) {
        // Some dialogs enable their buttons only later, so the click waits for an enabled button,
        // not just a view.
        waitUntil { dialog(tag)?.view?.findViewById<View>(buttonId)?.isEnabled == true }
        dialog(tag)!!.requireView().findViewById<View>(buttonId).performClick()
    }

    /**
     * Slides the status header's slider once the app shows the given state; returns when the
     * backend has the driver in the other one.
     */
    fun slideStatus(from: LocalState, to: String) {
        waitUntil { activity.statePresenter.getState() == from && header<StatusSliderFragment>()?.view != null }
        slide(header<StatusSliderFragment>()!!.requireView().findViewById<SliderButton>(R.id.slider_button))
        // This returns only when the backend holds the new status, not merely when the app changed
        // its own.
        waitUntil { backend.driverStatus == to }
    }

    fun goOnline() {
        // It only slides when the backend is not already online, so calling it again does nothing.
        if (backend.driverStatus != "online") slideStatus(LocalState.OFFLINE, "online")
    }

    /**
     * Queues a job, waits for its hail and accepts it; returns once the job's first task is shown.
     */
    fun acceptJob(queue: (FleetBackend) -> String) {
        goOnline()
        queue(backend)
        // The timer text showing marks the hail overlay as ready to accept.
        waitUntil { overlay<Fragment>()?.view?.findViewById<TextView>(R.id.text_view_timer)?.text?.isNotEmpty() == true }
        overlay<Fragment>()!!.requireView().findViewById<View>(R.id.button_positive).performClick()
        // Both a current task and the shown navigation container are required before returning.
        waitUntil { activity.jobPresenter.getCurrentTask() != null && activity.findViewById<View>(R.id.container_navigation).isShown }
    }

    /**
     * The main slider asks whether the driver has arrived (or, on a free ride, is done); "Yes"
     * completes the drive task. Given wording is checked on the slider and in the question.
     */
    fun confirmArrival(sliderText: Int = 0, question: Int = 0) {
        // The current task is kept so the final wait can see the move to the next one.
        val task = activity.jobPresenter.getCurrentTask()
        waitUntil { activity.sliderEnabled }
        val slider = activity.findViewById<View>(R.id.slider_button_main)
        if (sliderText != 0) assertEquals(activity.getString(sliderText), slider.findViewById<TextView>(R.id.slide_button_text_view_action).text.toString())
        slide(slider)
        // The job decides which of the two questions opens. Whichever tag has a dialog is the one
        // answered.
        val asks = listOf(DialogManager.DialogType.CONFIRM_ARRIVAL, DialogManager.DialogType.CONFIRM_FREE_RIDE).map { it.name }
        waitUntil { asks.any { dialog(it)?.view != null } }
        val ask = asks.first { dialog(it) != null }
        if (question != 0) assertEquals(activity.getString(question), dialog(ask)!!.requireView().findViewById<TextView>(R.id.text_view_subtitle_bold).text.toString())
        clickInDialog(ask, R.id.button_positive)
        waitUntil { activity.jobPresenter.getCurrentTask() != task }
    }

    /**
     * Confirms each delivery of the collect or deliver step by typing its reference on the confirm
     * screen the row opens.
     */
    fun confirmDeliveriesByCode() {
        waitUntil { action<Fragment>()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.childCount ?: 0 > 0 }
        val list = action<Fragment>()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        for (row in 0 until list.childCount) {
            list.getChildAt(row).findViewById<View>(R.id.button_confirm).performClick()
            // The main screen is paused while the confirm screen is up, as it would be behind it,
            // and resumed afterwards.
            controller.pause()
            // The confirm screen is built from the intent the row's button started.
            val confirm = Robolectric.buildActivity(ConfirmDeliveryActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            val ref = confirm.findViewById<TextView>(R.id.text_view_delivery_ref).text.toString()
            confirm.findViewById<EditText>(R.id.edit_text_input).setText(ref)
            // The typed reference enables the confirm button, so the click waits for it.
            waitUntil { confirm.findViewById<View>(R.id.button_positive).isEnabled }
            confirm.findViewById<View>(R.id.button_positive).performClick()
            controller.resume()
        }
    }
}
