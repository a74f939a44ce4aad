/*
 * Passes each published event synchronously to every registered handler in registration order;
 * adding the same handler twice returns false and keeps one copy.
 */
package com.torrevo.driver.model.event

class EventBus {

    private val handlers = LinkedHashSet<(DriverEvent) -> Unit>()

    fun addHandler(eventHandler: (DriverEvent) -> Unit) : Boolean {
        return handlers.add(eventHandler)
    }

    fun publish(event: DriverEvent) {
        for (handler in handlers) {
            handler(event)
        }
    }

}
