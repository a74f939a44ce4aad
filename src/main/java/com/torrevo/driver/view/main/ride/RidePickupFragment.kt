/*
 * Shows the pickup screen of a free ride, titled with the person to pick up at the current point,
 * and lets the driver confirm the pickup with a slider. Injection in onCreate comes before
 * onCreateView reads the current point from jobPresenter. The slider hands off to
 * RidePickupSliderListener. Visibility is logged on resume and on pause.
 */
package com.torrevo.driver.view.main.ride

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.util.fromHtml
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.events.job.JobPresenter
import com.torrevo.driver.events.logging.LogMessageUseCase
import com.torrevo.driver.model.Point
import com.torrevo.driver.model.logging.VisibilityMessages
import com.torrevo.driver.view.widget.SliderButton
import javax.inject.Inject

class RidePickupFragment : Fragment() {
    @Inject
    lateinit var jobPresenter: JobPresenter
    @Inject
    lateinit var logPresenter:LogMessageUseCase

    companion object {
        /**
         * Prefers the first contact's full name when it is non-empty, else the point name. For
         * example, a first contact with an empty full name yields point.name, and so does a point
         * with no contacts.
         */
        private fun resolvePickupName(point: Point): String? = point.requireContacts.firstOrNull()?.let {
            if(it.fullName.length > 0) it else null
        }?.fullName ?: point.name

        @JvmStatic
        fun newInstance(): RidePickupFragment {
            return RidePickupFragment()
        }
    }

    /**
     * Hidden is logged on pause and displayed on resume, so a pause then resume logs both.
     */
    override fun onPause() {
        logPresenter.logMessage(VisibilityMessages.describeHidden("ActionRidePickupFragment"))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        logPresenter.logMessage(VisibilityMessages.describeDisplayed("ActionRidePickupFragment"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DriverApplication.appComponent.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_action_ride_pickup, container, false)
        val point = jobPresenter.getCurrentPoint()

        // Without a current point, the title stays as inflated and a log line records the job id,
        // which prints as null if there is no job.
        point?.run {
            val titleView = view.findViewById<TextView>(R.id.ride_pickup_title)
            titleView.text = getString(R.string.free_ride_pick_up_screen_title, resolvePickupName(point)).fromHtml()
        } ?: logPresenter.logMessage("No point defined for free-ride pickup, jobId=${jobPresenter.getJob()?.id}")

        view.findViewById<SliderButton>(R.id.ride_pickup_slider_button).setOnSliderConfirmListener(
                RidePickupSliderListener(this))
        return view
    }


}
