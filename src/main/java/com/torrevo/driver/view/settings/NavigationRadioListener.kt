/*
 * Stores the chosen default navigation app, Google Maps or Waze, whenever the radio selection
 * changes. SettingsActivity attaches this listener only after checking the saved choice, so
 * restoring that choice is not written back.
 */
package com.torrevo.driver.view.settings

import android.widget.RadioGroup
import com.torrevo.driver.R
import com.torrevo.driver.model.DefaultNavigationApp
import com.torrevo.driver.navigation.NavigationViewModel

internal class NavigationRadioListener(
    private val viewModel: NavigationViewModel
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.google_maps_radio_btn -> {
                viewModel.setDefaultNavigationApp(DefaultNavigationApp.GOOGLE_MAPS)
            }
            R.id.waze_radio_btn -> {
                viewModel.setDefaultNavigationApp(DefaultNavigationApp.WAZE)
            }
        }
    }
}
