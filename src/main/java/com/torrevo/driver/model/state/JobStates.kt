package com.torrevo.driver.model.state

/**
 * States in which a job is still in progress: JOB and COMPLETED_SYNC.
 */
val jobStates = listOf(DriverState2.JOB, DriverState2.COMPLETED_SYNC)
