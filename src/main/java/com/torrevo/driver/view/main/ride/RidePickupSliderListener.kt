/*
 * Advances the job's task through jobPresenter once the driver completes the pickup slider.
 */
package com.torrevo.driver.view.main.ride

import com.torrevo.driver.view.widget.SliderButton

internal class RidePickupSliderListener(private val fragment: RidePickupFragment):SliderButton.OnSliderConfirmListener{

    override fun onSliderConfirmed(sliderButton: SliderButton) {
        fragment.jobPresenter.advanceTask()
    }
}
