package com.torrevo.driver.view.main.actions.deliveries

import android.view.View

/**
 * Delegates every click to the fragment's handleClick; the clicked view is ignored.
 */
class DeliveryClickListener(private val fragment: ActionDeliveriesFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        ActionDeliveriesFragment.handleClick(fragment)
    }

}
