/*
 * Publishes a driver issue, given as free text, on the event bus as a DRIVER_ISSUE event.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.event.DriverEvent
import com.torrevo.driver.model.event.DriverEvent.EventType.DRIVER_ISSUE
import com.torrevo.driver.model.event.EventBus
import com.torrevo.driver.model.event.EventPayload
import com.torrevo.driver.util.currentUtcMillis
import com.torrevo.driver.util.generateUuid

class DriverIssueReporter(private val eventDispatcher: EventBus) {

  fun reportDriverIssue(problem: String) {
    // Each report gets a fresh message id and the current UTC time in milliseconds, so repeated
    // reports of the same text stay distinct events.
    val event = DriverEvent.Builder(DRIVER_ISSUE)
        .setMessageId(generateUuid())
        .setTimeMillis(currentUtcMillis())
        .setPayload(EventPayload.Message(problem))
        .build()
    eventDispatcher.publish(event)
  }
}
