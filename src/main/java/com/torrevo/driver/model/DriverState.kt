/*
 * Holds one snapshot of a driver together with the active job, the previous job and when it was
 * updated.
 */
package com.torrevo.driver.model

import java.util.Date

class DriverState {
    val driver: Driver

    val activeJob: Job?

    val previousJob: PreviousJob?

    val updatedAt: Date?

    constructor(driver: Driver, activeJob: Job?, previousJob: PreviousJob?, updatedAt: Date?) {
        this.driver = driver
        this.activeJob = activeJob
        this.previousJob = previousJob
        this.updatedAt = updatedAt
    }
}
