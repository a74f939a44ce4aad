/*
 * Resends one pending event when invoked. It does nothing while offline, or when no pending entry
 * has the messageId. Otherwise the entry is removed before attemptSend runs.
 */
package com.torrevo.driver.model.queue

internal class ResendEventTask(
    val sender: SocketEventQueue,
    val messageId: String,
    val payload: String?
) : () -> Unit {
    override fun invoke() {
        if (!sender.networkRepository.isOnline()) return

        sender.pending.find(PendingEventMatcher(messageId))?.run {
            sender.logger.logInfo("Sending event again [messageId=$messageId]")
            sender.removePending(messageId)
            sender.attemptSend(messageId, payload)
        }
    }
}
