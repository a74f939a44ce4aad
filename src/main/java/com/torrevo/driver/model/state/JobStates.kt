/*
 * Groups JOB and COMPLETED_SYNC, the states between job start and final completion.
 */
package com.torrevo.driver.model.state

val jobStates = listOf(LocalState.JOB, LocalState.COMPLETED_SYNC)
