package com.torrevo.driver.view.main

import com.torrevo.driver.events.BaseCallback
import com.torrevo.driver.model.RideCost

class RideCostHandler(private val activity: BaseMainActivity) : BaseCallback<RideCost>() {
    override fun onNext(rideCost: RideCost) {
        // A failed cost leaves visibility as it was; only a success shows it.
        if (rideCost.error == null)
            activity.setRideCostVisible(true)
    }
}
