package com.torrevo.driver.view.main.actions.deliveries

import io.reactivex.functions.Consumer

/**
 * Rx consumer that hands each InputState back to the activity to update the screen.
 */
class ResultConsumer(private val activity: ConfirmDeliveryActivity) : Consumer<ConfirmDeliveryActivity.InputState> {

    override fun accept(inputState: ConfirmDeliveryActivity.InputState) {
        ConfirmDeliveryActivity.applyInputState(activity, inputState)
    }

}
