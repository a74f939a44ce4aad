/*
 * Types of operation, each paired with its API string.
 */
package com.torrevo.driver.model.internal.api.response

enum class OperationType(val type: String) {
    UNKNOWN(""),
    EARNING("earning"),
    TIPS("tip"),
    CANCELLATION("cancellation");

    companion object {
        /**
         * Returns the entry whose type string exactly equals the input, or null when none matches.
         */
        fun from(type: String): OperationType? = values().firstOrNull { type == it.type }
    }
}
