/*
 * Tracks the driver's local state as a finite state machine driven by EventType values. At
 * construction, a table mapping each (current state, event) pair to a next state is filled once.
 * transition looks up the current pair and moves only when an entry exists; any other event leaves
 * the state unchanged. reset returns to START and keeps the table, so one instance can be reused
 * across sessions.
 */
package com.torrevo.driver.model.state

import com.torrevo.driver.model.state.LocalState.*
import com.torrevo.driver.model.state.EventType.DRIVER_READY
import com.torrevo.driver.model.state.EventType.ERROR
import com.torrevo.driver.model.state.EventType.JOB_CANCELED
import com.torrevo.driver.model.state.EventType.JOB_INCOMING
import com.torrevo.driver.model.state.EventType.SYNC
import java.util.HashMap

class DriverStateMachine {
  var state = START
    private set

  /**
   * Each pair maps to exactly one next state; adding the same pair again replaces the earlier
   * target. Lookups build a fresh TransitionKey, so they hit only if keys made from the same state
   * and event are equal.
   */
  private val transitions: MutableMap<TransitionKey, LocalState> = HashMap()

  init {
    buildTransitions()
  }

  fun reset() {
    state = START
  }

  /**
   * Transition this finite state machine.
   *
   * @param transition new transition event that will change which state is available.
   * @return the next state of the machine, or the current state when this transition is not valid for it.
   */
  @Throws(IllegalStateException::class)
  fun transition(transition: EventType): LocalState {
    val key = TransitionKey(state, transition)
    // An unmatched pair is ignored rather than raising. For example, START with ERROR leaves the
    // state at START and returns START.
    transitions[key]?.let { nextState ->
      state = nextState
    }
    return state
  }

  /**
   * OFFLINE and COMPLETED can leave only through SYNC. READY, ONLINE, SYNC_ERROR and CANCELED also
   * accept SYNC.
   */
  private fun buildTransitions() {
    addTransition(START, SYNC, SYNC_STATUS)
    // ERROR is accepted only from SYNC_STATUS and JOB, and both lead to SYNC_ERROR.
    addTransition(SYNC_STATUS, ERROR, SYNC_ERROR)
    addTransition(SYNC_STATUS, EventType.STATUS_OFFLINE, OFFLINE)
    addTransition(SYNC_STATUS, EventType.STATUS_ONLINE, ONLINE)
    addTransition(SYNC_STATUS, EventType.STATUS_JOB, JOB)
    addTransition(SYNC_STATUS, DRIVER_READY, READY)

    addTransition(SYNC_ERROR, SYNC, SYNC_STATUS)
    addTransition(SYNC_ERROR, EventType.STATUS_ONLINE, ONLINE)
    addTransition(SYNC_ERROR, EventType.STATUS_JOB, JOB)

    addTransition(OFFLINE, SYNC, SYNC_STATUS)

    addTransition(ONLINE, SYNC, SYNC_STATUS)
    addTransition(ONLINE, EventType.STATUS_OFFLINE, OFFLINE)
    addTransition(ONLINE, EventType.STATUS_JOB, JOB)
    // Only ONLINE and CANCELED accept JOB_INCOMING.
    addTransition(ONLINE, JOB_INCOMING, INCOMING_JOB)

    addTransition(INCOMING_JOB, EventType.NOT_ACCEPTED_BY_DRIVER, ONLINE)
    addTransition(INCOMING_JOB, EventType.STATUS_ONLINE, ONLINE)
    addTransition(INCOMING_JOB, DRIVER_READY, READY)
    addTransition(INCOMING_JOB, EventType.STATUS_JOB, JOB)

    addTransition(READY, EventType.STATUS_OFFLINE, OFFLINE)
    addTransition(READY, EventType.STATUS_ONLINE, ONLINE)
    addTransition(READY, EventType.STATUS_JOB, JOB)
    addTransition(READY, SYNC, SYNC_STATUS)

    addTransition(JOB, EventType.STATUS_OFFLINE, OFFLINE)
    addTransition(JOB, EventType.STATUS_ONLINE, ONLINE)
    // Completion takes two steps: the first JOB_COMPLETED reaches COMPLETED_SYNC, and a second one
    // reaches COMPLETED. A JOB_CANCELED in between goes to CANCELED instead.
    addTransition(JOB, EventType.JOB_COMPLETED, COMPLETED_SYNC)
    addTransition(JOB, JOB_CANCELED, CANCELED)
    addTransition(JOB, ERROR, SYNC_ERROR)

    addTransition(CANCELED, SYNC, SYNC_STATUS)
    addTransition(CANCELED, EventType.JOB_INCOMING, INCOMING_JOB)

    addTransition(COMPLETED_SYNC, EventType.JOB_COMPLETED, COMPLETED)
    addTransition(COMPLETED_SYNC, EventType.JOB_CANCELED, CANCELED)

    addTransition(COMPLETED, SYNC, SYNC_STATUS)
  }

  private fun addTransition(oldState: LocalState, transition: EventType, newState: LocalState) {
    transitions[TransitionKey(oldState, transition)] = newState
  }
}
