/*
 * A Runnable that calls SocketEventQueue.cancelAndRemove for one messageId when run.
 */
package com.torrevo.driver.model.queue

internal class RemoveEventTask(
    val sender: SocketEventQueue,
    val messageId: String
) : Runnable {
    override fun run() {
        sender.cancelAndRemove(messageId)
    }
}
