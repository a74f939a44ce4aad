/*
 * Carries the outcome of a sync as a SUCCESS or ERROR event, with an optional driver, job and
 * error, and a force flag that defaults to true.
 */
package com.torrevo.driver.model

class Sync(val event: Event, val driver: Driver? = null, val job: Job? = null, val error: Throwable? = null, val force: Boolean = true) {
    enum class Event {
        SUCCESS,
        ERROR
    }

    override fun toString(): String {
        return "Sync(event=$event, driver=$driver, job=$job, error=$error force=$force)"
    }
}
