/*
 * Retries the ride-cost request on click, but only while the fragment has confirm enabled, which
 * happens after a cost error.
 */
package com.torrevo.driver.view.main.ride

import android.view.View

internal class ConfirmClickListener(private val overlay:RideCostFragment ):View.OnClickListener{
    override fun onClick(v: View?) {
        if (overlay.confirmEnabled) {
            overlay.showWaitMessage();
            overlay.jobPresenter.getJob()?.let {
                overlay.jobRidePresenter.updateCurrentJob(it);
            };
            overlay.confirmEnabled = false;
        }
    }
}
