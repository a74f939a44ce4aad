package com.torrevo.driver.model.state

/**
 * Key of the state machine's table: the state a transition starts from and its event.
 */
data class TransitionKey(val state: LocalState, val event: EventType)
