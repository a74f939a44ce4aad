package com.torrevo.driver.model

import com.torrevo.driver.Driver.Companion.waitUntil
import com.torrevo.driver.DriverTest
import com.torrevo.driver.model.queue.EventSink
import com.torrevo.driver.model.queue.PendingEvent
import com.torrevo.driver.model.queue.SocketEventQueue
import com.torrevo.driver.model.state.DriverState2
import com.torrevo.driver.model.state.DriverStateMachine
import com.torrevo.driver.model.state.EventType
import com.torrevo.driver.viewmodel.ScheduleViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The rules the driver's jobs rest on.
 */
class RulesTest : DriverTest() {

    @Test
    fun stateMachineMovesOnlyAlongItsTransitions() {
        val machine = DriverStateMachine()
        assertEquals(DriverState2.START, machine.transition(EventType.JOB_INCOMING))
        assertEquals(DriverState2.SYNC_STATUS, machine.transition(EventType.SYNC))
        assertEquals(DriverState2.ONLINE, machine.transition(EventType.STATUS_ONLINE))
        assertEquals(DriverState2.INCOMING_JOB, machine.transition(EventType.JOB_INCOMING))
        assertEquals(DriverState2.READY, machine.transition(EventType.DRIVER_READY))
        assertEquals(DriverState2.JOB, machine.transition(EventType.STATUS_JOB))
        assertEquals(DriverState2.COMPLETED_SYNC, machine.transition(EventType.JOB_COMPLETED))
        assertEquals(DriverState2.COMPLETED, machine.transition(EventType.JOB_COMPLETED))
        machine.reset()
        assertEquals(DriverState2.START, machine.state)
    }

    @Test
    fun queueSendsOneEventAtATimeResendsItUntilAckedThenSendsTheNext() {
        val sent = mutableListOf<String>()
        val sink = object : EventSink {
            override fun createEvent(messageId: String, payload: String?) = PendingEvent(null, messageId, payload)
            override fun send(item: PendingEvent) { synchronized(sent) { sent += item.messageId } }
        }
        val manager = driver.service.webSocketManager
        val dao = driver.service.socketEventDAO
        val queue = SocketEventQueue(manager.networkRepository, driver.app.serverConfigRepository, driver.app.proxyRepository,
            driver.service.logger, dao, {}, sink)
        manager.networkRepository.setSocketConnected(true)
        queue.scheduleStart()
        queue.scheduleEvent("token", "driver.issue", "m1", """{"type":"driver.issue"}""")
        queue.scheduleEvent("token", "driver.issue", "m2", """{"type":"driver.issue"}""")

        waitUntil { synchronized(sent) { sent.size >= 2 } }
        assertEquals(listOf("m1", "m1"), synchronized(sent) { sent.toList() })

        queue.scheduleDelete("m1")
        waitUntil { synchronized(sent) { sent.last() == "m2" } }
        assertEquals(1, dao.countEvents())
    }

    @Test
    fun statusRefusedByTheScheduleIsAScheduleErrorAndTheDriverStaysOffline() {
        driver.logInAndConnect()
        val errors = mutableListOf<ScheduleError?>()
        driver.viewModels.create(ScheduleViewModel::class.java).scheduleState.observeForever { errors += it.error }
        val now = System.currentTimeMillis()
        driver.backend.setShift(now + 3_600_000)

        driver.locate()
        driver.service.statePresenter.enableStatus()
        waitUntil { ScheduleError.TOO_EARLY in errors && driver.state == DriverState2.OFFLINE }

        driver.locate(48.8566, 2.3522)
        driver.service.statePresenter.enableStatus()
        waitUntil { ScheduleError.NOT_IN_AREA in errors }
        assertEquals("offline", driver.backend.driverStatus)
    }
}
