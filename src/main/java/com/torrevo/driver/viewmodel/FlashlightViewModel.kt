/*
 * Stores the flashlight's availability and the user's setting in Preferences; isFlashlightActive
 * is true only when both flags are true, so a device marked unavailable never reports active even
 * if enabled.
 */
package com.torrevo.driver.viewmodel

import androidx.lifecycle.ViewModel
import com.torrevo.driver.model.internal.data.Preferences

class FlashlightViewModel(private val preferences: Preferences) : ViewModel() {

    fun setFlashlightAvailable(available: Boolean) {
        preferences.flashlightAvailable = available
    }

    fun setFlashlightEnabled(enabled: Boolean) {
        preferences.flashlightEnabled = enabled
    }

    fun isFlashlightActive(): Boolean {
        return isFlashlightAvailable() && isFlashlightEnabled()
    }

    fun isFlashlightAvailable(): Boolean {
        return preferences.flashlightAvailable
    }

    fun isFlashlightEnabled(): Boolean {
        return preferences.flashlightEnabled
    }
}
