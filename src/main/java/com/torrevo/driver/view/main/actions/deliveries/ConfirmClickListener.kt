package com.torrevo.driver.view.main.actions.deliveries

import android.view.View

class ConfirmClickListener (private val activity: ConfirmDeliveryActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        with(activity) {
            // Records the confirmation before finishing, so the store holds it once the screen is
            // gone.
            store.confirm(delivery.id, code)
            activity.finish()
        }
    }

}
