package com.torrevo.driver.model

/**
 * Event to indicate a login or logout has occurred.
 */
class Login @JvmOverloads constructor(val type: Type, val error: Throwable? = null) {
    /**
     * A logout reuses this event; error is null unless a failure is attached.
     */
    enum class Type {
        LOGIN,
        LOGOUT
    }
}
