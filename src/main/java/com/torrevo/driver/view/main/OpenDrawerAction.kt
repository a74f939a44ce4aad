package com.torrevo.driver.view.main

class OpenDrawerAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // Called as an action; only sets sliderEnabled, it does not open the drawer.
        activity.sliderEnabled = true
    }
}
