package com.torrevo.driver.view.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.MapView
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.model.Action
import com.torrevo.driver.model.JobTask
import com.torrevo.driver.model.state.LocalState
import com.torrevo.driver.model.state.TaggedPair
import com.torrevo.driver.util.getAdditionalInstructions
import com.torrevo.driver.util.isStagingBuild
import com.torrevo.driver.view.barcode.ScanBarcodeActivity
import com.torrevo.driver.view.main.action.ActionFragmentFactory
import com.torrevo.driver.view.main.ride.RideCostFragment
import com.torrevo.driver.view.widget.InfoPanel
import com.torrevo.driver.view.widget.SliderButton
import com.torrevo.driver.viewmodel.RemoteConfigViewModel

/**
 * The main map screen. On a job it shows the current task: its point in the info panel, then the
 * main slider for a drive task or the task's action fragment, or the ride cost wait while a ride's
 * payment still lacks its cost. Coming to the front it checks the location and date/time settings;
 * choosing the first language restarts the app, and a required update stops the driver.
 */
class MainActivity : BaseMainActivity() {

    companion object {
        /**
         * Key under which the map view's own state is nested in the activity bundle.
         */
        private const val MAP_STATE = "map-state"

        /**
         * The drawer's claim entries start the scanner with this; its code comes back to
         * onActivityResult.
         */
        const val REQUEST_CLAIM_SCAN = 1004

        /** BaseMainActivity.onStart starts the first-run language screen with this. */
        const val REQUEST_LANGUAGE = 1005

        /**
         * Set from any thread; the main screen that is alive shows or hides the nearby notice.
         */
        private val driverNearby = MutableLiveData<Boolean>()

        fun setDriverNearbyVisibleOf(context: Context, visible: Boolean) {
            // postValue works off the main thread; values posted before dispatch collapse to the
            // last one.
            driverNearby.postValue(visible)
        }

        /**
         * Brings the main screen to the front from outside an activity.
         */
        fun start(context: Context) {
            // NEW_TASK is required when the context is not an activity.
            context.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Enabled means shown: the getter reads the slider's visibility.
     */
    var sliderEnabled: Boolean
        get() = findViewById<SliderButton>(ViewIds.slider_button_main).visibility == View.VISIBLE
        set(value) = setSliderEnabled(value)

    private lateinit var mapView: MapView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Declining a dialog shows the slider again; as a lifecycle observer the manager follows
        // this activity.
        dialogManager = DialogManager(this, supportFragmentManager, EnableSliderAction(this))
        lifecycle.addObserver(dialogManager)

        val toolbar = setupLogoToolbar()
        val drawerLayout = findViewById<DrawerLayout>(ViewIds.drawer_layout)
        val drawerToggle = NavigationDrawerToggle(this, toolbar, this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawerLayout.addDrawerListener(drawerToggle)
        // Matches the toggle icon to the drawer's current open or closed state.
        drawerToggle.syncState()
        findViewById<View>(R.id.nav_header).setOnClickListener(ProfileOpenClickListener(this))
        setupNavigationRecyclerView()

        findViewById<InfoPanel>(R.id.info_panel).setOnClickListener(JobNotesClickListener(this))
        // The owner is this activity, so a destroyed screen stops receiving the notice.
        driverNearby.observe(this, Observer { setDriverNearbyVisible(it) })
        if (isStagingBuild()) {
            debugLocationViewModel.bearingLiveData.observe(this, DebugLocationObserver(this))
        }

        mapView = findViewById(R.id.map_view)
        // The map restores only the bundle saved under MAP_STATE, which is null on a fresh start.
        mapView.onCreate(savedInstanceState?.getBundle(MAP_STATE))
        mapView.getMapAsync(this)
        ViewModelProvider(this, viewModelFactory).get(RemoteConfigViewModel::class.java).apply {
            // Observing before the fetch means the fetched result reaches the dialog observer.
            updateRequired.observe(this@MainActivity, ForceUpdateObserver(this@MainActivity))
            fetchRemoteConfig()
        }
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
        // Checked on every resume, so a setting changed outside the app is caught on return.
        settingsPresenter.checkLocationMode()
        settingsPresenter.checkAutomaticDateAndTime()
    }

    override fun onPause() {
        // The map gets each lifecycle call: teardown calls go before super, setup calls after it.
        mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map writes into its own bundle, which onCreate reads back.
        outState.putBundle(MAP_STATE, Bundle().also { mapView.onSaveInstanceState(it) })
    }

    /**
     * A scanned claim code asks the driver to confirm; confirming claims that order where the
     * driver is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan or missing data does nothing.
        if (requestCode == REQUEST_CLAIM_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            val code = ScanBarcodeActivity.getBarcode(data)
            dialogManager.showClaimOrder(code, R.string.claim_order_title, R.string.claim_order_code_hint, ClaimNearbyOrderAction(this, code))
        }
        if (requestCode == REQUEST_LANGUAGE && resultCode == Activity.RESULT_OK) {
            // The restart dialog follows the first-run language choice after a delay.
            countdownTimerViewModel.showRestartAppDialogWithDelay()
        }
    }

    /**
     * Leaving the job state clears what the job showed; the base class handles the rest.
     */
    override fun onNext(stateEvent: TaggedPair) {
        // The job views are cleared before the base class handles the new state.
        if (stateEvent.first != LocalState.JOB) {
            showAction(null)
            setNavigationVisible(false)
            setInfoPanelVisible(false)
        }
        super.onNext(stateEvent)
    }

    /**
     * Called on entering the job state and on every job update, so this redraws the current task.
     * A ride's payment waits for its cost until [costReady] is true.
     */
    override fun showCurrentTask(costReady: Boolean) {
        // With no current task the screen is left as it is.
        val task = jobPresenter.getCurrentTask() ?: return
        showPoint()
        if (task.action == Action.DRIVE) {
            // A drive task uses the slider, so any action fragment is removed.
            showAction(null)
            setSliderEnabled(true)
            return
        }
        setSliderEnabled(false)
        val waitsForCost = !costReady && jobPresenter.isRideJob() && task.isPaymentTask()
        // Task "42" waiting for its cost gets tag "42-cost"; once the cost is ready the tag
        // becomes "42", so the action fragment replaces the cost fragment.
        val tag = if (waitsForCost) "${task.id}-cost" else task.id
        // The same task keeps its fragment (and what the driver entered in it) across updates.
        if (supportFragmentManager.findFragmentById(R.id.container_action)?.tag != tag) {
            val fragment = if (waitsForCost) RideCostFragment.newInstance()
                           else ActionFragmentFactory().createFragment(task.action, isCashPayment(task))
            showAction(fragment, tag)
        }
    }

    private fun isCashPayment(task: JobTask): Boolean =
            task.metadata?.deliveries?.firstOrNull()?.payment?.method?.isCashPaymentMethod == true

    private fun showPoint() {
        val point = jobPresenter.getCurrentPoint() ?: return
        val infoPanel = findViewById<InfoPanel>(R.id.info_panel)
        infoPanel.setTitle(point.name)
        infoPanel.setPoiTitle(point.address?.title)
        // A missing address sets an empty line, so the previous point's address is not left
        // showing.
        infoPanel.setAddress(point.address?.let { AddressFormatter().formatAddress(this, it) } ?: "")
        infoPanel.setNotes(point.getAdditionalInstructions())
        setInfoPanelVisible(true)
    }

    private fun showAction(fragment: Fragment?, tag: String? = null) {
        val current = supportFragmentManager.findFragmentById(R.id.container_action)
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment != null) {
            // The tag set here is what showCurrentTask compares to decide whether to keep the
            // fragment.
            transaction.replace(R.id.container_action, fragment, tag)
        } else if (current != null) {
            // With nothing to show and nothing shown, an empty transaction is committed.
            transaction.remove(current)
        }
        // State events can arrive after onSaveInstanceState; this commit does not throw then, but
        // the change may be lost on restore.
        transaction.commitAllowingStateLoss()
    }
}
