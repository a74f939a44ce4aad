package com.torrevo.driver.view.main.actions.deliveries

import com.torrevo.driver.model.Delivery

class DeliverySelectListener(private val fragment: ActionDeliveriesFragment) : DeliveryViewHolder.OnConfirmListener {

    override fun onConfirm(delivery: Delivery) {
        // A delivery already marked confirmed is confirmed again in place; any other delivery
        // opens the confirmation screen with the current code.
        if (fragment.store.isConfirmed(delivery.id)) {
            fragment.store.confirm(delivery.id, fragment.confirmCode)
            ActionDeliveriesFragment.onDeliveryConfirmed(fragment, delivery.id)
        } else {
            fragment.startActivity(
                ConfirmDeliveryActivity.launcher
                    .createIntent(fragment.requireContext(), delivery, fragment.confirmCode)
            )
        }
    }

}
