/*
 * Shows an alert dialog that counts down to an app restart, with an OK button that restarts the
 * app at once. onCreateView obtains the view model and has RestartCountdownObserver watch its
 * notificationCount; the observer rewrites the message with each positive count. inflateContent
 * then starts the countdown with countdownMillis. onCreate injects viewModelFactory, so it must
 * run before onCreateView.
 */
package com.torrevo.driver.view.widget.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.util.restartApp
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.di.ViewModelFactory
import com.torrevo.driver.viewmodel.CountdownTimerViewModel
import java.util.concurrent.TimeUnit

class RestartAppDialog(doOnDismiss: () -> Unit) : AlertDialogFragment(
	R.drawable.dialog_tick,
	positiveTextRes = R.string.common_ok,
	doOnDismiss = doOnDismiss
) {

    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var countdownTimerViewModel: CountdownTimerViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Assigned before super.onCreateView so that inflateContent can read
        // countdownTimerViewModel.
        ViewModelProvider(this, viewModelFactory)[CountdownTimerViewModel::class.java].apply {
            notificationCount.observe(viewLifecycleOwner, RestartCountdownObserver(this@RestartAppDialog))
            countdownTimerViewModel = this
        }
        
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DriverApplication.appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first message shows the full countdown in seconds: 10_000 ms converts to 10.
        view.findViewById<TextView>(R.id.text_view_message).setText(
                getString(R.string.restart_app_dialog_message, TimeUnit.MILLISECONDS.toSeconds(countdownMillis))
        )
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup) {
        inflater.inflate(R.layout.widget_dialog_restart_app, container, true).run {

            // bindViews must run before buttonPositive is used below.
            bindViews(this)

            findViewById<Button>(R.id.button_positive).setOnClickListener {
                requireContext().restartApp()
            }

            // The OK button is enabled from the moment the countdown starts.
            buttonPositive.isEnabled = true

            // Passes the countdown length in milliseconds, 10000, as an Int.
            countdownTimerViewModel.restartApp(countdownMillis.toInt())
        }
    }
	
	
	companion object {
        /**
         * The countdown length in milliseconds, used by both the first message and the view model
         * call.
         */
        const val countdownMillis = 10_000L
    }


	override fun onDestroyView() {
		super.onDestroyView()
    }
}
