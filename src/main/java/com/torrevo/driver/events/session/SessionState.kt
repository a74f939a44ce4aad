package com.torrevo.driver.events.session

/**
 * Declaration order gives ordinals 0 to 2: LOGGED_IN, LOGGED_OUT, LOGGING_IN.
 */
enum class SessionState {
    LOGGED_IN, LOGGED_OUT, LOGGING_IN
}
