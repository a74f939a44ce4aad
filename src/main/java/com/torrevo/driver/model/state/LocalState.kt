/*
 * States of DriverStateMachine; START is both the initial and reset state.
 */
package com.torrevo.driver.model.state

enum class LocalState {
  START, SYNC_STATUS, SYNC_ERROR, ONLINE, OFFLINE, INCOMING_JOB, READY, JOB, CANCELED,
  COMPLETED_SYNC, COMPLETED
}
