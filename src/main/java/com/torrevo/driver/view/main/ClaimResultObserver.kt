package com.torrevo.driver.view.main

import androidx.lifecycle.Observer
import app.data.resource.Resource
import com.torrevo.driver.model.ClaimedOrder

/**
 * A nearby claim that failed is reported with a toast; a claimed order arrives as a job through
 * the socket, so success needs nothing here.
 */
class ClaimResultObserver(private val activity: BaseMainActivity) : Observer<Resource<ClaimedOrder>> {
    override fun onChanged(value: Resource<ClaimedOrder>) {
        // Loading and success states are ignored; only an error shows the claim error.
        if (value.hasError()) {
            activity.showClaimError()
        }
    }
}
