/*
 * Click handler that closes the delivery confirmation screen by finishing its activity.
 */
package com.torrevo.driver.view.main.actions.deliveries

import android.view.View

class CloseClickListener(private val activity: ConfirmDeliveryActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.finish()
    }

}
