/*
 * Alert dialog for confirming skipped deliveries, whose positive button stays disabled until a
 * countdown ends. onCreate injects the factory, obtains CountdownTimerViewModel and observes
 * notificationCount through CountdownObserver, which updates buttonPositive on each value. Because
 * onCreate runs before the view is built, the view model already exists when inflateContent uses
 * it.
 */
package com.torrevo.driver.view.widget.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.di.ViewModelFactory
import com.torrevo.driver.viewmodel.CountdownTimerViewModel

class DeliverySkipConfirmationDialog(
        iconRes: Int, @StringRes titleRes: Int,
        @StringRes subtitleRes: Int,
        subtitle: String?,
        @StringRes messageRes: Int,
        @StringRes negativeTextRes: Int,
        @StringRes positiveTextRes: Int,
        disablePositive: Boolean) : AlertDialogFragment(iconRes, titleRes, subtitleRes,
        subtitle, messageRes, negativeTextRes, positiveTextRes, disablePositive) {

    /**
     * Filled by the app component injection in onCreate; it must be set before the view model is
     * requested.
     */
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var countdownTimerViewModel: CountdownTimerViewModel

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DriverApplication.appComponent.inject(this)
        countdownTimerViewModel = ViewModelProvider(this, viewModelFactory)[CountdownTimerViewModel::class.java]
        countdownTimerViewModel.notificationCount.observe(this, CountdownObserver(
                countdownTimerViewModel, this))
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup) {
        val view = inflater.inflate(R.layout.widget_dialog_delivery_skip_confirmation,
                container, true)
        bindViews(view)
        val callSupervisorButton =
                view.findViewById<Button>(R.id.call_supervisor_button)
        callSupervisorButton.setOnClickListener(
                CallSupervisorClickListener(this, view))
        // Disabled regardless of disablePositive; only CountdownObserver enables it, once the
        // count reaches zero.
        buttonPositive.isEnabled = false
        // Called after binding, so notifications are marked read once the content view exists.
        countdownTimerViewModel.markNotificationsRead()
    }

    /**
     * With count 5, the result is the confirm label, a newline, then the remaining-seconds string
     * formatted with 5.
     */
    internal fun buildCountdownText(count: Long): String {
        return (getString(R.string.dialog_confirm_deliveries_positive)
                + "\n"
                + getString(R.string.dialog_confirm_deliveries_remaining_seconds, count))
    }
}
