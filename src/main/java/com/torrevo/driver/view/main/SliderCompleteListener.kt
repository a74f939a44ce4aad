package com.torrevo.driver.view.main

import com.torrevo.driver.model.Action
import com.torrevo.driver.view.widget.SliderButton

/**
 * The main slider confirms arrival at the current point: it asks first (declining shows the slider
 * again, confirming completes the drive task). Any other task is completed directly.
 */
class SliderCompleteListener(private val activity: BaseMainActivity) : SliderButton.OnSliderConfirmListener {
    override fun onSliderConfirmed(sliderButton: SliderButton) {
        val jobPresenter = activity.jobPresenter
        if (jobPresenter.getCurrentTask()?.action != Action.DRIVE) {
            jobPresenter.advanceTask()
            return
        }
        activity.setSliderEnabled(false)
        val dialogManager = activity.dialogManager
        when {
            !jobPresenter.isRideJob() -> dialogManager.showConfirmArrival()
            jobPresenter.isAwaitingAddress() -> dialogManager.showConfirmFreeRide()
            !jobPresenter.isActionRequired() -> dialogManager.showConfirmArrivalPickup()
            else -> dialogManager.showConfirmArrivalDropoff()
        }
    }
}
