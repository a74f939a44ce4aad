/*
 * Forwards a tap on a history card's contract button to the holder's open-contract callback,
 * passing the delivery's id.
 */
package com.torrevo.driver.view.delivery

import android.view.View
import com.torrevo.driver.model.DeliveryHistory

internal class CardClickListener(private val holder: DeliveryHistoryViewHolder, private val history: DeliveryHistory) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.getOpenJobContract().invoke(history.id)
    }
}
