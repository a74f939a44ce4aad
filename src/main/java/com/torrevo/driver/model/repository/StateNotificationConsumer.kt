/*
 * Refreshes the driver notification on each state change; the tagged pair is ignored and may be
 * null.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.state.TaggedPair
import io.reactivex.functions.Consumer

class StateNotificationConsumer(private val notificationManager: DriverNotificationManager) :
    Consumer<TaggedPair> {

    override fun accept(taggedPair: TaggedPair?) {
        notificationManager.refreshNotification()
    }
}
