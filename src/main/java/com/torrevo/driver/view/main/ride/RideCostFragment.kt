/*
 * Shows the status line of the ride-cost overlay and lets the driver retry after a failed cost
 * calculation. The view starts on a wait message. While the fragment is started, a
 * RideCostListener observes jobRidePresenter; when a cost carries an error, it shows an error
 * message and enables confirm. A click on the container then goes through ConfirmClickListener,
 * which shows the wait message again, resubmits the current job and disables confirm until the
 * next error.
 */
package com.torrevo.driver.view.main.ride

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.events.job.JobPresenter
import com.torrevo.driver.events.job.RideCostPresenter
import com.torrevo.driver.events.logging.LogMessageUseCase
import com.torrevo.driver.model.logging.VisibilityMessages
import javax.inject.Inject

class RideCostFragment:Fragment() {
    @Inject
    lateinit  var jobPresenter: JobPresenter
    @Inject
    lateinit  var jobRidePresenter: RideCostPresenter
    @Inject
    lateinit  var logPresenter:LogMessageUseCase

    private val rideCostListener = RideCostListener(this)

    /**
     * False until RideCostListener reports an error. ConfirmClickListener checks and clears it, so
     * each error allows one retry click.
     */
    internal var confirmEnabled = false

    companion object {
        @JvmStatic
        fun newInstance():RideCostFragment { return RideCostFragment() }
    }

    override fun onStart() {
        super.onStart()
        // The listener is registered only between onStart and onStop, so it writes to the view
        // only while the view exists.
        jobRidePresenter.addObserver(rideCostListener)
        logPresenter.logMessage(VisibilityMessages.describeDisplayed("ActionRideCostFragment"))
    }

    override fun onStop() {
        jobRidePresenter.removeObserver(rideCostListener)
        logPresenter.logMessage(VisibilityMessages.describeHidden("ActionRideCostFragment"))
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_action_ride_cost,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here, before onStart, so the presenters are set by the time onStart
        // registers the observer.
        DriverApplication.appComponent.inject(this)
        requireView().findViewById<FrameLayout>(R.id.container).setOnClickListener (ConfirmClickListener(this));
        showWaitMessage()
    }

    private fun setTextColorRes(view:TextView,@ColorRes resId:Int){
        view.setTextColor(ContextCompat.getColor(requireContext(), resId))
    }
    fun showErrorMessage(@StringRes messageRes:Int){
        val view = requireView().findViewById<TextView>(R.id.text_view)
        setTextColorRes(view, R.color.ride_cost_error_message_color);
        view.setText(getString(messageRes));
    }
    fun showWaitMessage(){
        val view = requireView().findViewById<TextView>(R.id.text_view)
        setTextColorRes(view,R.color.textColorTertiary);
        view.setText(getString(R.string.main_freeride_overlay_wait_confirm_message));

    }
}
