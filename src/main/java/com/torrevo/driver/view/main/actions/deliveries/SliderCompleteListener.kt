package com.torrevo.driver.view.main.actions.deliveries

import com.torrevo.driver.view.widget.SliderButton

/**
 * A slider confirm finishes the flow only when the store matches the fragment's code; otherwise a
 * mismatch is shown.
 */
class SliderCompleteListener(private val fragment: ActionDeliveriesFragment) : SliderButton.OnSliderConfirmListener {

    override fun onSliderConfirmed(button: SliderButton) {
        when {
            fragment.store.matchesCode(fragment.confirmCode) -> fragment.deliveryHost.onConfirmed()
            else -> ActionDeliveriesFragment.showMismatch(fragment)
        }
    }

}
