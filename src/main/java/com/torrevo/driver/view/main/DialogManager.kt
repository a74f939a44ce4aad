/*
 * Shows and dismisses the main screen's dialogs, one slot per DialogType. Each dialog is added
 * with its type name as the fragment tag, and showing a type first dismisses whatever is under
 * that tag, so dialogs of one type never stack. Job dialogs read state from jobPresenter. The
 * free-ride and arrival confirmations share one ConfirmDialogListener, while the claim dialog
 * carries its own callback. As a lifecycle observer, it subscribes two settings observers on
 * start; on stop it unsubscribes them and dismisses every dialog.
 */
package com.torrevo.driver.view.main

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.events.job.JobPresenter
import com.torrevo.driver.events.settings.SettingsMonitor
import com.torrevo.driver.util.getAdditionalInstructions
import com.torrevo.driver.view.widget.dialog.AlertDialogFragment
import com.torrevo.driver.view.widget.dialog.FullScreenDialogFragment
import kotlin.jvm.Synchronized

class DialogManager(internal val context: Context, private val supportFragmentManager: FragmentManager, internal val onConfirmTaskDeclined: () -> Unit) : LifecycleObserver {

    /**
     * Each name doubles as a fragment tag, so at most one dialog exists per type. CONFIRM_ARRIVAL
     * is shared by three arrival variants, which therefore replace one another.
     */
    enum class DialogType {
        JOB_COMPLETE, JOB_POINT_NOTES, CONFIRM_ARRIVAL, CONFIRM_FREE_RIDE,
        CONNECTIVITY_DETAILS,
        LOCATION_SERVICES,
        CLAIM_ORDER,
        AUTOMATIC_DATE_TIME
    }

    /**
     * Both presenters are lateinit, and reading either one before it is assigned throws.
     */
    lateinit var jobPresenter: JobPresenter
    lateinit var settingsPresenter: SettingsMonitor

    /**
     * A single instance is shared by the free-ride confirmation and all three arrival
     * confirmations.
     */
    private val confirmListener = ConfirmDialogListener(this)

    internal val locationSettingsListener = LocationSourceSettingsDialogListener(this)

    internal val dateSettingsListener = DateSettingsDialogListener(this)

    /**
     * This observer and the date-time one are registered with settingsPresenter only between
     * onStart and onStop.
     */
    private val locationStateListener = LocationEnabledStateObserver(this)

    private val dateTimeListener = AutomaticDateTimeStateObserver(this)

    init {
        DriverApplication.appComponent.inject(this)
    }

    /**
     * Dismisses any dialog of the same type first, so a second show replaces the first. If show
     * throws IllegalStateException, for example after the owner has saved its state, the new
     * dialog is dropped silently and the earlier one of that type stays dismissed.
     */
    internal fun showDialog(dialogFragment: FullScreenDialogFragment, dialogType: DialogType) {
        dismissDialog(dialogType)
        try {
            dialogFragment.show(supportFragmentManager, dialogType.name)
        } catch (e: IllegalStateException) {
            // Ignored: the fragment manager may already have saved its state
        }
    }


    internal fun dismissDialog(dialogType: DialogType) {
        // The lookup returns null when no dialog of this type is showing, and dismissing then does
        // nothing.
        val fragment = supportFragmentManager.findFragmentByTag(dialogType.name) as DialogFragment?
        fragment?.dismiss()
    }

    /**
     * Walks every type, including the connectivity, location, claim and date-time dialogs that
     * dismissAll leaves open.
     */
    @Synchronized
    private fun dismissAllDialogs() {
        for (dialogType in DialogType.values()) {
            dismissDialog(dialogType)
        }
    }

    fun dismissClaimOrder() {
        dismissDialog(DialogType.CLAIM_ORDER)
    }

    fun showJobComplete() {
        val dialogFragment: MessageDialog

        // Ride jobs get the free-ride completion text, and every other job gets the generic text.
        if (jobPresenter.isRideJob())
            dialogFragment = MessageDialog.newInstance(getString(R.string.dialog_freeride_job_complete_message))
        else
            dialogFragment = MessageDialog.newInstance(getString(R.string.dialog_job_complete_message))

        showDialog(dialogFragment, DialogType.JOB_COMPLETE)
    }

    fun showConfirmFreeRide() {
        val dialogFragment = AlertDialogFragment(iconRes = R.drawable.dialog_tick, titleRes = R.string.dialog_confirm_freeride_job_completing_title,
                                                 subtitleRes = R.string.dialog_confirm_freeride_job_completing_subtitle,
                                                 subtitle = null,
                                                 messageRes = R.string.dialog_confirm_freeride_job_completing_message,
                                                 negativeTextRes = R.string.dialog_confirm_freeride_job_completing_negative,
                                                 allCaps = true,
                                                 positiveTextRes = R.string.dialog_confirm_freeride_job_completing_positive,
                                                 boldSubtitle = true)

        dialogFragment.listener = confirmListener
        showDialog(dialogFragment, DialogType.CONFIRM_FREE_RIDE)
    }

    fun showConfirmArrivalPickup() {
        // This shares CONFIRM_ARRIVAL with the drop-off and generic variants, so showing it
        // dismisses either of them. It passes 0 as its title and message resources and leaves
        // allCaps unset.
        val dialogFragment = AlertDialogFragment(iconRes = R.drawable.dialog_tick, titleRes = 0,
                                                 subtitleRes = R.string.dialog_confirm_arrival_pickup_subtitle, subtitle = null, messageRes = 0,
                                                 negativeTextRes = R.string.dialog_confirm_arrival_negative,
                                                 positiveTextRes = R.string.dialog_confirm_arrival_positive,
                                                 boldSubtitle = true
        )

        dialogFragment.listener = confirmListener
        showDialog(dialogFragment, DialogType.CONFIRM_ARRIVAL)
    }

    fun showConfirmArrivalDropoff() {
        val dialogFragment = AlertDialogFragment(R.drawable.dialog_tick, R.string.dialog_confirm_arrival_title, R.string.dialog_confirm_arrival_dropoff_subtitle, subtitle = null, messageRes = 0, negativeTextRes = R.string.dialog_confirm_arrival_negative, positiveTextRes = R.string.dialog_confirm_arrival_positive, allCaps = true, boldSubtitle = true)

        dialogFragment.listener = confirmListener
        showDialog(dialogFragment, DialogType.CONFIRM_ARRIVAL)
    }

    fun showConfirmArrival() {
        // Unlike the pickup and drop-off variants, this one leaves both allCaps and boldSubtitle
        // at their defaults.
        val dialogFragment = AlertDialogFragment(R.drawable.dialog_tick, R.string.dialog_confirm_arrival_title, R.string.dialog_confirm_arrival_subtitle, subtitle = null, messageRes = 0, negativeTextRes = R.string.dialog_confirm_arrival_negative, positiveTextRes = R.string.dialog_confirm_arrival_positive)

        dialogFragment.listener = confirmListener
        showDialog(dialogFragment, DialogType.CONFIRM_ARRIVAL)
    }

    /**
     * Returns without showing anything when there is no job or no current point, or when the
     * point's additional instructions are null or empty. In those cases a notes dialog that is
     * already open is left as it is.
     */
    fun showJobPointNotes() {
        jobPresenter.getJob() ?: return

        val jobPoint = jobPresenter.getCurrentPoint() ?: return

        val notes = jobPoint.getAdditionalInstructions()

        if (notes.isNullOrEmpty())
            return

        val dialogFragment = JobNotesDialog.newInstance(notes)

        showDialog(dialogFragment, DialogType.JOB_POINT_NOTES)
    }

    /**
     * Replaces any open connectivity dialog with one built for the given connected flag.
     */
    fun showConnectivityDetails(connected: Boolean) {
        val dialogFragment = ConnectivityDetailsDialog.newInstance(connected)
        showDialog(dialogFragment, DialogType.CONNECTIVITY_DETAILS)
    }

    /**
     * Resolves text through the constructor context, which the job-complete messages rely on.
     */
    fun getString(id: Int): String {
        return context.getString(id)
    }

    /**
     * Registration here is paired with removal in onStop, so the settings observers only receive
     * changes while the owner is started.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        settingsPresenter.addObserver(locationStateListener)
        settingsPresenter.addObserver(dateTimeListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        settingsPresenter.removeObserver(locationStateListener)
        settingsPresenter.removeObserver(dateTimeListener)

        // Nothing survives the owner stopping, not even connectivity or claim dialogs, and a later
        // start does not bring them back.
        dismissAllDialogs()
    }

    /**
     * Closes only the four job-flow dialogs. Connectivity, location, claim and date-time dialogs
     * stay open.
     */
    fun dismissAll() {
        dismissDialog(DialogType.JOB_COMPLETE)
        dismissDialog(DialogType.JOB_POINT_NOTES)
        dismissDialog(DialogType.CONFIRM_ARRIVAL)
        dismissDialog(DialogType.CONFIRM_FREE_RIDE)
    }

    fun showClaimOrder(orderId: String, titleRes: Int, messageRes: Int, onConfirm: () -> Unit) {
        // orderId goes in as a literal subtitle with subtitleRes 0, while the title and message
        // resources come from the caller.
        val dialogFragment = AlertDialogFragment(R.drawable.dialog_qr, titleRes, subtitleRes = 0, subtitle = orderId, messageRes = messageRes, negativeTextRes = R.string.dialog_claim_delivery_negative, positiveTextRes = R.string.dialog_claim_delivery_positive)

        // Each claim dialog gets a fresh listener wrapping onConfirm, instead of the shared
        // confirmListener.
        dialogFragment.listener = CallbackDialogListener(onConfirm)
        showDialog(dialogFragment, DialogType.CLAIM_ORDER)
    }
}
