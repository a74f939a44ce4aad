package com.torrevo.driver.model

import com.torrevo.driver.Driver.Companion.waitUntil
import com.torrevo.driver.DriverTest
import com.torrevo.driver.model.state.LocalState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The driver's jobs through the objects the component builds, against the backend stand-in.
 */
class DriverJobsTest : DriverTest() {

    @Test
    fun rightCodeLogsInAndLoadsTheDriverConfig() {
        // This subscribes before logging in so that the single login event is not missed.
        var login: Login? = null
        driver.service.sessionRepository.loginEvents.subscribe { login = it }
        driver.logIn()

        waitUntil { login != null }
        assertNull(login!!.error)
        assertEquals(Login.Type.LOGIN, login!!.type)
        assertNotNull(driver.service.preferences.serverAccessToken)
        assertNotNull(driver.service.preferences.driverConfig)
    }

    @Test
    fun wrongCodeIsAnErrorAndLeavesNoToken() {
        var login: Login? = null
        driver.service.sessionRepository.loginEvents.subscribe { login = it }
        // "9999" is a code the backend refuses.
        driver.logIn("9999")

        waitUntil { login != null }
        assertNotNull(login!!.error)
        // A failed login stores no token.
        assertNull(driver.service.preferences.serverAccessToken)
    }

    @Test
    fun goesOnlineAndOffline() {
        driver.logInAndConnect()

        driver.goOnline()
        // Going online is reported to the backend, not only changed locally.
        assertEquals("online", driver.backend.driverStatus)

        driver.service.statePresenter.disableStatus()
        waitUntil { driver.state == LocalState.OFFLINE }
        assertEquals("offline", driver.backend.driverStatus)
    }

    @Test
    fun hailedJobIsAcceptedAndItsTasksCompleted() {
        driver.logInAndConnect()
        driver.goOnline()

        val jobId = driver.backend.queueJob()
        waitUntil { driver.state == LocalState.INCOMING_JOB }

        val jobs = driver.service.jobPresenter
        jobs.closeJob()
        waitUntil { driver.state == LocalState.JOB && jobs.getJob()?.id == jobId }

        // This advances one task at a time until the job leaves state JOB, whatever the number of
        // tasks.
        while (driver.state == LocalState.JOB) {
            val done = driver.backend.activeJobProgress
            val task = jobs.getCurrentTask()!!
            // A signature task needs its signature set first, or advancing it does not move on.
            if (task.action == Action.GET_SIGNATURE) {
                driver.service.jobPresenter.jobModel.setSignature("2024-01-01T10:00:00.000Z", "Ann Lee", null, "c2ln")
            }
            jobs.advanceTask()
            // The loop waits until the backend's progress moves, or the job ends, before reading
            // the next task.
            waitUntil { driver.backend.activeJobProgress != done || driver.state != LocalState.JOB }
        }
        waitUntil { driver.state == LocalState.ONLINE }
        // Once completed, the backend holds no active job and the driver is back online.
        assertNull(driver.backend.activeJobId)
    }

    @Test
    fun updateOfAJobsEarlierTaskIsReportedAndAnEmptyDeliveryListIsNoCash() {
        driver.logInAndConnect()
        driver.goOnline()
        driver.backend.queueJob()
        waitUntil { driver.state == LocalState.INCOMING_JOB }
        val jobs = driver.service.jobPresenter
        jobs.closeJob()
        waitUntil { driver.state == LocalState.JOB && jobs.getJob() != null }
        val updates = mutableListOf<JobUpdate>()
        jobs.jobModel.jobUpdates.subscribe { updates += it }

        // the server changes the task after the current one; the tasks after it stay as they were
        val job = jobs.getJob()!!
        // The current task is at index completedTasks.size. With 2 completed, the current task is
        // index 2 and the changed task is index 3.
        val next = job.completedTasks.size + 1
        val changed = job.tasks.mapIndexed { i, task ->
            if (i == next) task.metadata?.let { JobTask(task.id + "-2", task.action, it) } ?: JobTask(task.id + "-2", task.action) else task
        }
        jobs.jobModel.updateJob(job.copy(tasks = changed))
        // One update of a task other than the current one gives exactly one JobUpdate with
        // otherTaskUpdated set.
        assertTrue(updates.single().otherTaskUpdated)

        // the current task comes back with no deliveries
        val current = changed[job.completedTasks.size]
        val emptied = changed.map { if (it == current) JobTask(it.id, it.action, Metadata(it.metadata?.point, emptyList())) else it }
        jobs.jobModel.updateJob(job.copy(tasks = emptied))
        // A current task with an empty delivery list counts as no off-system cash.
        assertFalse(jobs.jobModel.isCashOffSystem)
    }
}
