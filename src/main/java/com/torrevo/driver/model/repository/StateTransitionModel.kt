/*
 * Wraps DriverStateMachine and publishes its state changes as TaggedPair events. transitionTo asks
 * the machine for the next state and logs every attempt. It emits TaggedPair(new, old, tag) only
 * when the returned state is a different instance. start emits START paired with the current
 * state, then resets the machine.
 */
package com.torrevo.driver.model.repository

import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.state.LocalState
import com.torrevo.driver.model.state.DriverStateMachine
import com.torrevo.driver.model.state.EventType
import com.torrevo.driver.model.state.TaggedPair
import io.reactivex.subjects.PublishSubject

class StateTransitionModel(private val stateMachine: DriverStateMachine,
                           private val logger: DriverLogger) {
    val stateEvents = PublishSubject.create<TaggedPair>()

    fun start() {
        // The event is sent before reset, so subscribers see START as the new state with the
        // pre-reset state as the old one.
        stateEvents.onNext(TaggedPair(LocalState.START, stateMachine.state))
        stateMachine.reset()
    }

    fun requestSync() {
        transitionTo(EventType.SYNC)
    }

    fun transitionTo(transition: EventType, tag: Any? = null) {
        val oldState = stateMachine.state
        val newState = stateMachine.transition(transition)
        logger.logError("$oldState ($transition) -> $newState")
        // This is a reference comparison, so a transition that returns the same state instance is
        // logged but not emitted.
        if (oldState !== newState) {
            stateEvents.onNext(TaggedPair(newState, oldState, tag))
        }
    }

    val currentState: LocalState
        get() = stateMachine.state
}
