/*
 * Base screen for the driver's main view. It turns each state of the driver state machine into
 * screen changes: header and overlay fragments, the navigation button, the slider button, the info
 * panel and the schedule fragment. onCreate inflates the layout, injects the presenters, wires the
 * view models and their observers, and registers two broadcast receivers that onDestroy
 * unregisters. onStart adds the job and ride-cost observers, attaches the map and replays the
 * current state through handleState; onStop removes the observers and detaches the map. Subclasses
 * supply showCurrentTask, which handleState calls in the JOB state.
 */
package com.torrevo.driver.view.main

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.ProvidersChangedReceiver
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.base.JobAwareActivity
import com.torrevo.driver.events.job.JobPresenter
import com.torrevo.driver.events.job.NewJobReceiver
import com.torrevo.driver.events.job.RideCostPresenter
import com.torrevo.driver.events.logging.LogMessageUseCase
import com.torrevo.driver.events.permission.PermissionHandler
import com.torrevo.driver.events.settings.SettingsMonitor
import com.torrevo.driver.events.state.StateUseCase
import com.torrevo.driver.model.Action
import com.torrevo.driver.model.Driver
import com.torrevo.driver.model.Payment
import com.torrevo.driver.model.logging.VisibilityMessages
import com.torrevo.driver.model.repository.RideCostRepository
import com.torrevo.driver.model.state.LocalState as FSMState
import com.torrevo.driver.model.state.TaggedPair
import com.torrevo.driver.util.NetworkStatus
import com.torrevo.driver.util.hasFragment
import com.torrevo.driver.util.isBatteryOptimizationIgnored
import com.torrevo.driver.util.isHotspotState
import com.torrevo.driver.util.isStagingBuild
import com.torrevo.driver.util.removeFragment
import com.torrevo.driver.util.replaceFragment
import com.torrevo.driver.util.setVisibleOrGone
import com.torrevo.driver.view.language.LanguageActivity
import com.torrevo.driver.view.main.headers.StatusFragmentFactory
import com.torrevo.driver.view.main.map.MapManager
import com.torrevo.driver.view.main.map.attachMap
import com.torrevo.driver.view.main.map.detachMap
import com.torrevo.driver.view.main.overlay.OverlayFragmentFactory
import com.torrevo.driver.view.permission.PermissionActivity
import com.torrevo.driver.view.widget.RoundImageView
import com.torrevo.driver.view.widget.SliderButton
import com.torrevo.driver.view.widget.dialog.RestartAppDialog
import com.torrevo.driver.viewmodel.CountdownTimerViewModel
import com.torrevo.driver.viewmodel.DriverViewModel
import com.torrevo.driver.viewmodel.NetworkViewModel
import com.torrevo.driver.viewmodel.OrderClaimViewModel
import com.torrevo.driver.viewmodel.ScheduleViewModel
import com.torrevo.driver.viewmodel.SettingsViewModel
import com.torrevo.driver.viewmodel.ToastViewModel
import com.torrevo.driver.location.state.LocationViewModel
import com.torrevo.driver.navigation.NavigationViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import javax.inject.Inject

/**
 * Also receives the Google Map through onMapReady, which builds the MapManager that the lifecycle
 * methods attach and detach.
 */
abstract class BaseMainActivity: JobAwareActivity(), OnMapReadyCallback {

  companion object

  //-----------------
  // Dagger Components
  //-----------------
  @Inject
  lateinit var permissionPresenter: PermissionHandler
  /**
   * Observed through jobRideListener only between onStart and onStop.
   */
  @Inject
  lateinit var jobRidePresenter: RideCostPresenter
  @Inject
  lateinit var settingsPresenter: SettingsMonitor
  @Inject
  lateinit var logPresenter: LogMessageUseCase
  //-----------------
  // View Model Objects
  //-----------------
  lateinit var debugLocationViewModel: LocationViewModel
  /**
   * Its routeEvents are observed from setupViewModels, and onStart asks it to stop the map overlay
   * service each time the screen becomes visible.
   */
  lateinit var routeViewModel: NavigationViewModel
  lateinit var orderClaimViewModel: OrderClaimViewModel
  lateinit var languageViewModel: SettingsViewModel
  private lateinit var networkViewModel: NetworkViewModel
  private lateinit var driverViewModel: DriverViewModel
  private lateinit var driverScheduleViewModel: ScheduleViewModel
  lateinit var notificationViewModel: ToastViewModel
  /**
   * Its notificationClearedResult drives RestartDialogObserver.
   */
  protected lateinit var countdownTimerViewModel: CountdownTimerViewModel
  //-----------------
  // Toolbar Menu
  //-----------------
  internal var driverPhotoUrl: String? = null
  /**
   * Both values are filled by bindDriver and stay null until the first driver is bound.
   */
  internal var driverFullName: String? = null
  /**
   * Cached so that onCreateOptionsMenu can apply the latest icon when the menu is built after a
   * connectivity update.
   */
  private var connectivityIcon: Drawable? = null
  /**
   * Null until onCreateOptionsMenu runs, so updateConnectivityIcon before then only updates the
   * cached drawable.
   */
  private var connectivityMenuItem: MenuItem? = null
  //-----------------
  // Map
  //-----------------
  internal var mapManager: MapManager? = null
  /**
   * Keeps attachMapManager from attaching the same manager twice; onStop resets it so the next
   * onStart attaches again.
   */
  private var mapRegistered: Boolean = false
  //-----------------
  // Receivers
  //-----------------
  private var newJobReceiver: NewJobReceiver? = null
  /**
   * Both receivers are created and registered in onCreate and unregistered in onDestroy.
   */
  private var providersChangedReceiver: ProvidersChangedReceiver? = null
  /**
   * Created on demand by getOrCreateRestartAppDialog.
   */
  internal var restartAppDialog: RestartAppDialog? = null

  @JvmField protected var headerTitle: String? = null; @JvmField protected var headerSubtitle: String? = null

  @Inject
  lateinit var statePresenter: StateUseCase
  @Inject
  lateinit var jobPresenter: JobPresenter
  @Inject
  lateinit var dialogManager: DialogManager

  /**
   * costReady is true for a non-ride job, or for a ride job whose ride cost has been received.
   */
  abstract fun showCurrentTask(costReady: Boolean)

  /**
   * Both listeners are added in onStart and removed in onStop, so job and ride-cost events reach
   * the activity only while it is started.
   */
  private val jobListener = RideCostEventHandler(this)
  private val jobRideListener = RideCostHandler(this)

  /**
   * Lazy with a provider object as its initializer, so the items and the adapter are built on
   * first access, not at construction.
   */
  internal val navigationDrawerItems: List<NavigationItem> by lazy(DrawerItemsProvider(this))
  private val navigationAdapter: NavigationAdapter by lazy(NavigationAdapterFactory(this))

  /**
   * Does nothing until onMapReady has set mapManager, and nothing again after a successful attach
   * until onStop clears mapRegistered.
   */
  internal fun attachMapManager() {
    if (!mapRegistered && mapManager != null) {
      mapRegistered = true
      appComponent.attachMap(mapManager!!)
    }
  }

  /**
   * One log line; with no known location both coordinates print as "null".
   */
  private fun buildDebugInfo() = buildString {
    append(
        "lastKnownLocation = [${debugLocationViewModel.location?.latitude}, ${debugLocationViewModel.location?.longitude}], "
    )
    append("isWhitelisted = ${isBatteryOptimizationIgnored(applicationContext)}, ")
    append("Network = ${NetworkStatus.describeNetwork(applicationContext)}")
  }

  /**
   * The dialog is created once and reused; it is given a ClearRestartDialogAction bound to this
   * activity.
   */
  internal fun getOrCreateRestartAppDialog(): RestartAppDialog {
    if(restartAppDialog == null) {
      restartAppDialog = RestartAppDialog(ClearRestartDialogAction(this))
    }
    return restartAppDialog!!
  }

  /**
   * Passes the current job to the ride-cost presenter only when needsRideCostRequest holds; with
   * no job nothing is sent.
   */
  internal fun refreshJobRide() {
    if (needsRideCostRequest()) {
      jobPresenter.getJob()?.run {
        jobRidePresenter.updateCurrentJob(this)
      }
    }
  }

  /**
   * Hides the info panel, the slider and the message text together, as the ONLINE and CANCELED
   * states need.
   */
  private fun resetInfoPanel() {
    setInfoPanelVisible(false)
    setSliderEnabled(false)
    val textViewMessage: TextView = findViewById(ViewIds.text_view_message)
    textViewMessage.setVisibleOrGone(false)
  }

  /**
   * The connectivity icon is always refreshed, but the state is replayed only outside
   * INCOMING_JOB; otherwise the replay also triggers a driver sync and a possible ride-cost
   * request.
   */
  private fun restoreNetworkAndState() {
    updateConnectivityIcon(networkViewModel.isConnected())
    if (statePresenter.getState() != FSMState.INCOMING_JOB) {
      handleState(statePresenter.getState())
      driverViewModel.triggerSync()
      refreshJobRide()
    }
  }

  /**
   * The slider starts hidden; setSliderEnabled(true) shows it and sets its text later.
   */
  private fun setupSliderButton() {
    val sliderButton: SliderButton = findViewById(ViewIds.slider_button_main)
    sliderButton.setOnSliderConfirmListener(SliderCompleteListener(this))
    setSliderEnabled(false) // default to disabled
  }

  /**
   * The navigate button starts hidden, and updateFabForState shows it only in the JOB state.
   */
  @SuppressLint("RestrictedApi")
  private fun setupFabs() {
    findViewById<FloatingActionButton>(ViewIds.fab_my_location).setOnClickListener(
        MapRecenterClickListener(this)
    )

    findViewById<FloatingActionButton>(ViewIds.fab_map_navigate).apply {
      setOnClickListener(StartNavigationClickListener(this@BaseMainActivity))
      visibility = View.GONE
    }
  }

  /**
   * Every view model comes from the same factory with this activity as owner, and each LiveData is
   * observed with the activity as lifecycle owner, so updates arrive only while the activity is
   * active.
   */
  private fun setupViewModels() {
    debugLocationViewModel = ViewModelProvider(this, viewModelFactory).get(LocationViewModel::class.java)
    routeViewModel = ViewModelProvider(this, viewModelFactory).get(NavigationViewModel::class.java)
    routeViewModel.routeEvents.observe(this, RouteEventObserver(this))
    notificationViewModel = ViewModelProvider(this, viewModelFactory).get(ToastViewModel::class.java)
    orderClaimViewModel = ViewModelProvider(this, viewModelFactory).get(OrderClaimViewModel::class.java).apply {
      locationClaimResult.observe(this@BaseMainActivity, ClaimResultObserver(this@BaseMainActivity))
    }
    driverViewModel = ViewModelProvider(this, viewModelFactory).get(DriverViewModel::class.java).apply {
      driverLiveData.observe(this@BaseMainActivity, DriverObserver(this@BaseMainActivity))
      flagEvent.observe(this@BaseMainActivity, ProgressObserver(this@BaseMainActivity))
    }
    networkViewModel = ViewModelProvider(this, viewModelFactory).get(NetworkViewModel::class.java).apply {
      networkEvents.observe(this@BaseMainActivity, NetworkStateObserver(this@BaseMainActivity))
    }
    driverScheduleViewModel = ViewModelProvider(this, viewModelFactory).get(ScheduleViewModel::class.java).apply {
      scheduleState.observe(this@BaseMainActivity, ScheduleStateObserver(this@BaseMainActivity))
    }
    languageViewModel = ViewModelProvider(
        this,
        viewModelFactory
    ).get(SettingsViewModel::class.java)
    countdownTimerViewModel = ViewModelProvider(this, viewModelFactory).get(CountdownTimerViewModel::class.java).apply {
      notificationClearedResult.observe(this@BaseMainActivity, RestartDialogObserver(this@BaseMainActivity))
    }
  }

  /**
   * Only the first delivery's payment method is checked. A null anywhere in that chain makes the
   * first comparison false, so no request is made.
   */
  private fun needsRideCostRequest(): Boolean {
      // cash payment, credit task on a ride job, ride cost not requested yet
    return jobPresenter.getCurrentTask()?.metadata?.deliveries?.get(0)?.payment?.method == Payment.Method.CASH
        && Action.CREDIT == jobPresenter.getCurrentTask()?.action && jobPresenter.isRideJob() && RideCostRepository.RideCostState.RIDE_COST_NOT_REQUESTED == jobPresenter.getRideCost()
  }

  /**
   * Staging builds add a fixed English suffix to the localized message. Both variants play the
   * same alarm sound.
   */
  internal fun showClaimError() {
    val message = if(isStagingBuild()) {
      "${getString(R.string.main_toast_claim_delivery_error)} Delivery claim not allowed"
    } else getString(R.string.main_toast_claim_delivery_error)
    notificationViewModel.showToastTextWithDuration(
        message,
        R.raw.torrevo_alarm
    )
  }

  /**
   * Returns null when the layout has no navigation recycler view, and in that case the lazy
   * adapter is not created.
   */
  protected fun setupNavigationRecyclerView(): RecyclerView? {
    val navigationView: RecyclerView? = findViewById(ViewIds.recycler_view_nav)
    navigationView?.run {
      layoutManager = LinearLayoutManager(this@BaseMainActivity)
      adapter = navigationAdapter
    }
    return navigationView
  }

  /**
   * setContentView must run before any findViewById below, and injection before setupViewModels
   * and the listeners that use the injected presenters.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main)
    DriverApplication.appComponent.inject(this)
    setupViewModels()
    findViewById<TextView>(ViewIds.text_view_message).setOnClickListener(RouteRetryClickListener(this))
    // Setup the Slider Button & FABs
    setupSliderButton()
    setupFabs()
    // register receivers providing UI event updates
    NewJobReceiver().also { receiver ->
      registerReceiver(receiver, receiver.getIntentFilter())
      newJobReceiver = receiver
    }
    ProvidersChangedReceiver().also { receiver ->
      registerReceiver(receiver, receiver.filter)
      providersChangedReceiver = receiver
    }
  }

  /**
   * Always returns true, so the menu is shown. A cached icon set before the menu existed is
   * applied here.
   */
  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    super.onCreateOptionsMenu(menu)
    menuInflater.inflate(R.menu.activity_main, menu)
    connectivityMenuItem = menu?.findItem(R.id.action_connectivity)?.apply {
      connectivityIcon?.let {
        this.icon = it
      }
    }
    return true
  }

  /**
   * Each receiver is unregistered only if onCreate registered it.
   */
  override fun onDestroy() {
    super.onDestroy()
    // unregister the UI receivers
    newJobReceiver?.let { unregisterReceiver(it) }
    providersChangedReceiver?.let { unregisterReceiver(it) }
  }

  /**
   * Both handled items still fall through to the superclass, whose result is returned.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Handle item selection
    when (item.itemId) {
      R.id.action_connectivity -> {
        dialogManager.showConnectivityDetails(networkViewModel.isConnected())
      }
      R.id.action_map_satellite -> {
        mapManager?.toggleMapType()
      }
    }

    return super.onOptionsItemSelected(item)
  }

  /**
   * Logged before super.onPause so the hidden message is recorded first.
   */
  override fun onPause() {
    logPresenter.logMessage(VisibilityMessages.describeHidden("MainActivityKotlin"))
    super.onPause()
  }

  /**
   * Observers are added before the state is replayed so that job events raised during the replay
   * reach the listeners.
   */
  override fun onStart() {
    super.onStart()
    jobPresenter.addObserver(jobListener)
    jobRidePresenter.addObserver(jobRideListener)
    attachMapManager()
    // Runs before restoreNetworkAndState, so the overlay service is stopped before the UI is
    // rebuilt for the current state.
    routeViewModel.stopMapOverlayService(this)
    restoreNetworkAndState()
    // When permissions are still needed, they come first, and the language screen waits until a
    // later onStart. MainActivity.REQUEST_LANGUAGE marks the language request.
    if (permissionPresenter.needsPermissions(this)) {
      startActivity(Intent(this, PermissionActivity::class.java))
    } else if (!languageViewModel.isPreferenceEnabled()) {
      startActivityForResult(LanguageActivity.createIntent(this, true), MainActivity.REQUEST_LANGUAGE)
    }
    logPresenter.logMessage(VisibilityMessages.describeDisplayed("MainActivityKotlin"))
    logPresenter.logMessage(buildDebugInfo())
  }

  /**
   * Removing the observers here pairs with adding them in onStart, so no callbacks reach a stopped
   * screen.
   */
  override fun onStop() {
    jobPresenter.removeObserver(jobListener)
    // detach the client from the map
    mapManager?.let {
      appComponent.detachMap(it)
      mapRegistered = false
    }
    jobRidePresenter.removeObserver(jobRideListener)
    super.onStop()
  }

  protected fun setNavigationVisible(visible: Boolean) {
    val navigationLayout: FrameLayout = findViewById(ViewIds.container_navigation)
    navigationLayout.visibility = if (visible) View.VISIBLE else View.GONE
  }

  /**
   * The slider text is changed only when enabling and the current task is DRIVE. Example: a ride
   * job where isActionRequired is false shows the pickup text; if it is true, the drop-off text. A
   * non-ride job shows the plain arrived text.
   */
  internal fun setSliderEnabled(enabled: Boolean) {
    // Toggle the Slider Button On/Off
    val sliderButton: SliderButton = findViewById(ViewIds.slider_button_main)
    if (enabled) {
      sliderButton.reset()
      // Set the text for the Slider Button
      if (jobPresenter.getCurrentTask()?.action == Action.DRIVE) {
        val textRes: Int
        if (!jobPresenter.isRideJob()) {
          textRes = R.string.slider_action_arrived
        } else {
          // Ride Job
          if (!jobPresenter.isActionRequired()) {
            textRes = R.string.slider_action_arrived_pickup
          } else {
            textRes = R.string.slider_action_arrived_dropoff
          }
        }
        sliderButton.setTextAction(textRes)
      }
    }
    sliderButton.setVisibleOrGone(enabled)
  }

  /**
   * Visible only in the JOB state, hidden in every other state.
   */
  private fun updateFabForState(state: FSMState) {
    val fab = findViewById<FloatingActionButton>(ViewIds.fab_map_navigate)
    fab.setVisibleOrGone(state == FSMState.JOB)
  }

  protected fun setInfoPanelVisible(visible: Boolean) {
    val infoPanelLayout: AppBarLayout = findViewById(ViewIds.info_panel_container)
    infoPanelLayout.setVisibleOrGone(visible)
  }

  /**
   * When offline with a hotspot schedule status, the overlay is removed so the schedule fragment
   * from updateScheduleFragment is not covered.
   */
  internal fun resolveOverlay(state: FSMState) {
    if(state == FSMState.OFFLINE && driverScheduleViewModel.currentStatus.isHotspotState()) {
      showOverlay(null)
    } else {
      showOverlay(
          OverlayFragmentFactory().createFragment(state)
      )
    }
  }

  /**
   * Stores the drawable even before the menu exists, so onCreateOptionsMenu can apply it later.
   */
  internal fun updateConnectivityIcon(connected: Boolean) {
    connectivityIcon = getDrawable(
        if (connected) R.drawable.ic_wifi_tethering_white_24dp else R.drawable.ic_portable_wifi_off_white_24dp
    )
    connectivityMenuItem?.apply {
      icon = connectivityIcon
    }
  }

  /**
   * A null fragment clears the overlay container; any other fragment replaces what is there.
   */
  protected fun showOverlay(overlay: Fragment?) {
    val fragmentManager = supportFragmentManager
    when(overlay) {
      null -> fragmentManager.removeFragment(ViewIds.container_overlay)
      else -> fragmentManager.replaceFragment(ViewIds.container_overlay, overlay)
    }
  }

  /**
   * Uses the same offline-and-hotspot test as resolveOverlay. The fragment is only added if
   * missing, so repeated state events do not rebuild it; in every other state it is removed.
   */
  internal fun updateScheduleFragment(state: FSMState) {
    val manager = supportFragmentManager
    if(state == FSMState.OFFLINE && driverScheduleViewModel.currentStatus.isHotspotState()) {
      if(!manager.hasFragment(ViewIds.container_schedule, DriverScheduleFragment::class.java)) {
        manager.replaceFragment(ViewIds.container_schedule, DriverScheduleFragment())
      }
    } else {
      manager.removeFragment(ViewIds.container_schedule)
    }
  }

  /**
   * Shows or hides every view in the nearby group at once.
   */
  protected fun setDriverNearbyVisible(isNearby: Boolean) {
    val driverNearbyGroup = findViewById<Group>(ViewIds.driver_nearby_group)
    driverNearbyGroup.visibility = if(isNearby) View.VISIBLE else View.GONE
  }

  /**
   * Stores the photo URL and name for later use, then fills the drawer profile image, name and
   * rating.
   */
  internal fun bindDriver(driver: Driver) {
    driverPhotoUrl = driver.photoUrl
    driverFullName = driver.fullName
    val imageView = findViewById<RoundImageView>(ViewIds.nav_profile_image_view)
    imageView.setImageUrl(driverPhotoUrl)
    val textView = findViewById<TextView>(ViewIds.text_view_profile)
    textView.text = driverFullName
    val rating = findViewById<MaterialRatingBar>(ViewIds.rating_bar_profile)
    rating.rating = driver.rating
  }

  /**
   * A null fragment from the factory means the state has no header: the container is cleared and
   * the whole header bar is hidden.
   */
  private fun updateHeaderFragment(state: FSMState) {
    val fragment = StatusFragmentFactory().createFragment(state)
    fragment?.let{
      findViewById<AppBarLayout>(ViewIds.app_bar_layout_header).visibility = View.VISIBLE
      supportFragmentManager.replaceFragment(ViewIds.container_header, it)
    }?: run {
      supportFragmentManager.removeFragment(ViewIds.container_header)
      findViewById<AppBarLayout>(ViewIds.app_bar_layout_header).visibility = View.GONE
    }
  }

  /**
   * Only the state half of the pair is used.
   */
  override fun onNext(stateEvent: TaggedPair) {
    // track state changes and update ui accordingly
    handleState(stateEvent.first)
  }

  /**
   * Each call builds a new MapManager; it is attached only when attachMapManager runs, not here.
   */
  override fun onMapReady(googleMap: GoogleMap) {
    val mapManager = MapManager(application as DriverApplication, googleMap)
    this.mapManager = mapManager
    googleMap.setOnMapLoadedCallback(MapReadyCallback(mapManager, googleMap, this))
  }

  /**
   * Drawers, header, overlay and navigate button are updated for every state before the
   * state-specific branch runs.
   */
  private fun handleState(state: FSMState) {
    findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawers()
    updateHeaderFragment(state)
    resolveOverlay(state)
    updateFabForState(state)
    when(state) {
      // START only asks the state presenter to sync; the screen waits for the state that follows.
      FSMState.START -> statePresenter.syncOnAppLaunch()
      FSMState.SYNC_STATUS, FSMState.COMPLETED_SYNC -> setSliderEnabled(false)
      FSMState.ONLINE -> {
        resetInfoPanel()
        mapManager?.centerOnCurrentLocation()
      }
      // A pending claim dialog is dismissed once the job offer arrives.
      FSMState.INCOMING_JOB -> {
        dialogManager.dismissClaimOrder()
      }
      FSMState.JOB -> {
        // With no current job, the navigation and task views are left unchanged.
        jobPresenter.getJob()?.run {
          setNavigationVisible(true)
          // A non-ride job never waits for a ride cost. A ride job waits until the cost has been
          // received.
          showCurrentTask(!this@BaseMainActivity.jobPresenter.isRideJob() || this@BaseMainActivity.jobPresenter.getRideCost() == RideCostRepository.RideCostState.RIDE_COST_RECEIVED)
        }
      }
      // All dialogs are dismissed first, so the job-complete dialog shown afterwards is not
      // dismissed with them.
      FSMState.COMPLETED -> {
        dialogManager.dismissAll().also {
          setSliderEnabled(false)
        }
        dialogManager.showJobComplete()
      }
      FSMState.CANCELED -> {
        dialogManager.dismissAll()
        resetInfoPanel()
      }
      else -> {}
    }
    // Runs last for every state, after the overlay has been resolved with the same test.
    updateScheduleFragment(state)
  }
}
