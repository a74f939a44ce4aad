/*
 * Maps the string status of a previous job to completed or cancelled.
 */
package com.torrevo.driver.model

enum class PreviousJobStatus(val status: String) {
    COMPLETED("completed"),
    CANCELLED("cancelled");

    companion object {
        /**
         * Unknown strings fall back to COMPLETED instead of failing.
         */
        fun from(status: String) = values().firstOrNull { it.status == status } ?: COMPLETED
    }
}
