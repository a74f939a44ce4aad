package com.torrevo.driver.view.main

/**
 * Given to DialogManager in MainActivity.onCreate; setting true makes the main slider visible.
 */
class EnableSliderAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // Runs when the driver declines a confirm dialog, so the main slider shows again.
        activity.sliderEnabled = true
    }
}
