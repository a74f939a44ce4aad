/*
 * Shows settings where the driver picks a default navigation app and, on devices with a torch,
 * switches the flashlight on or off. Each section reads its stored value from a view model, checks
 * the matching radio button, and only then attaches its listener, so that initial check is not
 * saved again as a change. When the device has no torch, the flashlight title and card are hidden
 * and no flashlight listener is attached.
 */
package com.torrevo.driver.view.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.ViewIds
import com.torrevo.driver.base.BaseActivity
import com.torrevo.driver.model.DefaultNavigationApp
import com.torrevo.driver.navigation.NavigationViewModel
import com.torrevo.driver.util.hasFlashlight
import com.torrevo.driver.viewmodel.FlashlightViewModel

class SettingsActivity : BaseActivity() {

    companion object {

        /**
         * Carries no extras; the screen reads everything it shows from its view models.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }

    private fun setupNavigationChoice() {
        val navigationViewModel =
            ViewModelProvider(this, viewModelFactory).get(NavigationViewModel::class.java)
        // Any value other than the two known apps leaves both navigation buttons unchecked.
        when (navigationViewModel.getDefaultNavigationApp()) {
            DefaultNavigationApp.GOOGLE_MAPS -> {
                val mapsRadioBtn = findViewById<RadioButton>(ViewIds.google_maps_radio_btn)
                mapsRadioBtn.isChecked = true
            }
            DefaultNavigationApp.WAZE -> {
                val wazeRadioBtn = findViewById<RadioButton>(ViewIds.waze_radio_btn)
                wazeRadioBtn.isChecked = true
            }
            else -> {
            }
        }
        val radioGroup = findViewById<RadioGroup>(ViewIds.navigation_radio_group)
        radioGroup.setOnCheckedChangeListener(NavigationRadioListener(navigationViewModel))
    }

    private fun applyTorchVisibility() {
        // This one hardware check decides both the visibility below and whether the flashlight
        // view model is touched at all.
        val torchExists = this.hasFlashlight()

        val torchTextView = findViewById<TextView>(ViewIds.torch_title)
        torchTextView.visibility = if (torchExists) View.VISIBLE else View.GONE

        val flashlightCardView = findViewById<CardView>(ViewIds.flashlight_card_view)
        flashlightCardView.visibility = if (torchExists) View.VISIBLE else View.GONE

        if (torchExists) {
            val flashlightViewModel =
                ViewModelProvider(this, viewModelFactory).get(FlashlightViewModel::class.java)
            // Reached only when a torch exists, so this always passes true, before the stored
            // preference is read below.
            flashlightViewModel.setFlashlightAvailable(torchExists)
            // Anything other than an enabled flashlight checks Off, so exactly one flashlight
            // button starts selected.
            if (flashlightViewModel.isFlashlightEnabled()) {
                val flashlightOnRadioBtn = findViewById<RadioButton>(ViewIds.flashlight_on_radio_btn)
                flashlightOnRadioBtn.isChecked = true
            } else {
                val flashlightOffRadioBtn = findViewById<RadioButton>(ViewIds.flashlight_off_radio_btn)
                flashlightOffRadioBtn.isChecked = true
            }
            val radioGroup = findViewById<RadioGroup>(ViewIds.flashlight_radio_group)
            radioGroup.setOnCheckedChangeListener(FlashlightRadioListener(flashlightViewModel))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        DriverApplication.appComponent.inject(this)
        setupToolbar(R.string.settings_toolbar_title, true)
        // Both setup steps look up views from the layout, so they must run after setContentView
        // above.
        setupNavigationChoice()
        applyTorchVisibility()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            else -> {
            }
        }
        // Home closes the screen, and every item, home included, still reaches the base class.
        return super.onOptionsItemSelected(item)
    }
}
