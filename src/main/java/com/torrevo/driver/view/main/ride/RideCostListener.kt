/*
 * Turns ride-cost results into the overlay's error state. A cost with an error shows a no-network
 * or not-calculated message and enables confirm; a cost without an error changes nothing.
 */
package com.torrevo.driver.view.main.ride

import com.torrevo.driver.R
import com.torrevo.driver.events.BaseCallback
import com.torrevo.driver.model.RideCost
import com.torrevo.driver.model.exception.NoNetworkException

internal class RideCostListener(private val overlay:RideCostFragment): BaseCallback<RideCost>(){
    override fun onNext(data: RideCost) {
        val error = data.error
        if (error != null) {
            overlay.showErrorMessage(
                    if (error is NoNetworkException) R.string.main_freeride_overlay_error_message
                    else R.string.main_freeride_overlay_error_not_calculated_message);
            overlay.confirmEnabled = true
        }
    }
}
