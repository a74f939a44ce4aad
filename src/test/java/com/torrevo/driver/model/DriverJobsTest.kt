package com.torrevo.driver.model

import com.torrevo.driver.Driver
import com.torrevo.driver.Driver.Companion.waitUntil
import com.torrevo.driver.ModelTestApp
import com.torrevo.driver.model.state.DriverState2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The driver's jobs through the objects the component builds, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModelTestApp::class)
class DriverJobsTest {

    private lateinit var driver: Driver

    @Before
    fun start() {
        driver = Driver.start()
    }

    @After
    fun stop() = driver.stop()

    @Test
    fun rightCodeLogsInAndLoadsTheDriverConfig() {
        var login: Login? = null
        driver.service.loginModel.loginEvents.subscribe { login = it }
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
        driver.service.loginModel.loginEvents.subscribe { login = it }
        driver.logIn("9999")

        waitUntil { login != null }
        assertNotNull(login!!.error)
        assertNull(driver.service.preferences.serverAccessToken)
    }

    @Test
    fun goesOnlineAndOffline() {
        driver.logInAndConnect()

        driver.goOnline()
        assertEquals("online", driver.backend.driverStatus)

        driver.service.statePresenter.disableStatus()
        waitUntil { driver.state == DriverState2.OFFLINE }
        assertEquals("offline", driver.backend.driverStatus)
    }

    @Test
    fun hailedJobIsAcceptedAndItsTasksCompleted() {
        driver.logInAndConnect()
        driver.goOnline()

        val jobId = driver.backend.queueJob()
        waitUntil { driver.state == DriverState2.INCOMING_JOB }

        val jobs = driver.service.locationPresenter
        jobs.closeJob()
        waitUntil { driver.state == DriverState2.JOB && jobs.getJob()?.id == jobId }

        while (driver.state == DriverState2.JOB) {
            val done = driver.backend.activeJobProgress
            val task = jobs.getCurrentTask()!!
            if (task.action == Action.GET_SIGNATURE) {
                driver.service.locationPresenter.jobModel.setSignature("2024-01-01T10:00:00.000Z", "Ann Lee", null, "c2ln")
            }
            jobs.advanceTask()
            waitUntil { driver.backend.activeJobProgress != done || driver.state != DriverState2.JOB }
        }
        waitUntil { driver.state == DriverState2.ONLINE }
        assertNull(driver.backend.activeJobId)
    }
}
