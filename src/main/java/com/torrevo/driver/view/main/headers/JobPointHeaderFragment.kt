/*
 * Header showing the current job point's title, image and call button. The presenter is injected
 * in onCreate. A JobUpdateHandler is registered with it from onStart to onStop, and each
 * JobUpdatedEvent re-runs bindPoint through refreshPoint, as onViewCreated does too. Tapping the
 * header opens job progress details, and the call button dials the point's first contact.
 */
package com.torrevo.driver.view.main.headers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.events.job.JobPresenter
import com.torrevo.driver.util.formatContactPhone
import com.torrevo.driver.view.widget.RoundImageView
import javax.inject.Inject

class JobPointHeaderFragment : Fragment() {

    companion object {

        /**
         * Gives JobUpdateHandler access to the private bindPoint.
         */
        fun refreshPoint(fragment: JobPointHeaderFragment) {
            fragment.bindPoint()
        }

    }

    @Inject lateinit var jobPresenter: JobPresenter
    private val jobUpdateHandler = JobUpdateHandler(this)

    /**
     * Pairs with the removal in onStop, so updates arrive only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        jobPresenter.addObserver(jobUpdateHandler)
    }

    override fun onStop() {
        super.onStop()
        jobPresenter.removeObserver(jobUpdateHandler)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injected here because onStart and bindPoint need jobPresenter.
        DriverApplication.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_header_job_point, container, false)
        view.setOnClickListener(ProgressClickListener(this))

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPoint()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindPoint() {

        // With no current point, the views keep their previous content.
        val point = jobPresenter.getCurrentPoint()

        if (point != null) {

            val title: TextView = requireView().findViewById(ViewIds.text_view_title)

            // A point without an address gets the free-ride title built around its name.
            title.text = if (point.address == null) {
                requireContext().getString(R.string.free_ride_point_header_title, point.name)
            } else {
                point.name
            }

            val roundImageView: RoundImageView = requireView().findViewById(ViewIds.round_image_view)
            roundImageView.setImageUrl(point.imageUrl)

            // Only the first contact is used; with none, no click listener is set on the call
            // button.
            val contacts = point.requireContacts
            if (contacts.isNotEmpty()) {
                bindCall(formatContactPhone(contacts[0]))
            }
        }
    }

    private fun bindCall(phone: String?) {
        var button: Button= requireView().findViewById(ViewIds.button_call)
        button.setOnClickListener(PhoneCallClickListener(this, phone))
    }

}
