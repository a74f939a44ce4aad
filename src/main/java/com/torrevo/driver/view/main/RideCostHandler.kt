package com.torrevo.driver.view.main

import com.torrevo.driver.events.BaseCallback
import com.torrevo.driver.model.RideCost

class RideCostHandler(private val activity: BaseMainActivity) : BaseCallback<RideCost>() {
    override fun onNext(rideCost: RideCost) {
        // A failed cost leaves the task waiting; only a success redraws it with the cost ready.
        if (rideCost.error == null)
            activity.showCurrentTask(true)
    }
}
