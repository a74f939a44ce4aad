/*
 * Saves the flashlight on/off choice to the view model whenever the radio selection changes. Any
 * other checked id, such as -1 when the group is cleared, is ignored.
 */
package com.torrevo.driver.view.settings

import android.widget.RadioGroup
import com.torrevo.driver.R
import com.torrevo.driver.viewmodel.FlashlightViewModel

internal class FlashlightRadioListener(
    private val viewModel: FlashlightViewModel
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.flashlight_on_radio_btn -> viewModel.setFlashlightEnabled(true)
            R.id.flashlight_off_radio_btn -> viewModel.setFlashlightEnabled(false)
        }
    }
}
