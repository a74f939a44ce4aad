package com.torrevo.driver.view.main.overlay

import android.view.View
import app.util.dialIntent

/**
 * Dials the fleet contact of the cancelled job; when there is none, a click does nothing.
 */
class CallButtonListener(private val fragment: JobCanceledFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.jobPresenter.getFleetContact()?.let { fleetContact ->
            fragment.startActivity(dialIntent(fleetContact))
        }
    }
}
