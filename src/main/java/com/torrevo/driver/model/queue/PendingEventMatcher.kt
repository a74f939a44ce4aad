/*
 * A predicate matching a PendingEvent whose messageId equals the given one exactly.
 */
package com.torrevo.driver.model.queue

internal class PendingEventMatcher(val messageId: String) : (PendingEvent) -> Boolean {

    override fun invoke(event: PendingEvent): Boolean {
        return event.messageId == messageId
    }
}
