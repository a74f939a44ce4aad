/*
 * Advances the job's task through the fragment's jobPresenter each time the slider is confirmed.
 */
package com.torrevo.driver.view.main.cashpayment

import com.torrevo.driver.view.widget.SliderButton

class SliderConfirmListener(private val fragment: ActionCashFragment) : SliderButton.OnSliderConfirmListener {

    override fun onSliderConfirmed(button: SliderButton) {
        fragment.jobPresenter.advanceTask()
    }
}
