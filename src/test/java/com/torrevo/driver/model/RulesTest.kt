package com.torrevo.driver.model

import com.torrevo.driver.Driver.Companion.waitUntil
import com.torrevo.driver.DriverTest
import com.torrevo.driver.model.queue.EventSink
import com.torrevo.driver.model.queue.PendingEvent
import com.torrevo.driver.model.queue.SocketEventQueue
import com.torrevo.driver.model.state.LocalState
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
        // An event with no transition from the current state leaves the state as it is: a job hail
        // before sync stays in START.
        assertEquals(LocalState.START, machine.transition(EventType.JOB_INCOMING))
        assertEquals(LocalState.SYNC_STATUS, machine.transition(EventType.SYNC))
        assertEquals(LocalState.ONLINE, machine.transition(EventType.STATUS_ONLINE))
        assertEquals(LocalState.INCOMING_JOB, machine.transition(EventType.JOB_INCOMING))
        assertEquals(LocalState.READY, machine.transition(EventType.DRIVER_READY))
        assertEquals(LocalState.JOB, machine.transition(EventType.STATUS_JOB))
        assertEquals(LocalState.COMPLETED_SYNC, machine.transition(EventType.JOB_COMPLETED))
        // A second JOB_COMPLETED moves from COMPLETED_SYNC to COMPLETED.
        assertEquals(LocalState.COMPLETED, machine.transition(EventType.JOB_COMPLETED))
        // Resetting returns to START from any state.
        machine.reset()
        assertEquals(LocalState.START, machine.state)
    }

    @Test
    fun queueSendsOneEventAtATimeResendsItUntilAckedThenSendsTheNext() {
        val sent = mutableListOf<String>()
        val sink = object : EventSink {
            // The sink records ids, so the test sees each send attempt, including resends.
            override fun createEvent(messageId: String, payload: String?) = PendingEvent(null, messageId, payload)
            override fun send(item: PendingEvent) { synchronized(sent) { sent += item.messageId } }
        }
        val manager = driver.service.webSocketManager
        val dao = driver.service.socketEventDAO
        val queue = SocketEventQueue(manager.networkRepository, driver.app.serverConfigRepository, driver.app.proxyRepository,
            driver.service.logger, dao, {}, sink)
        // The queue only sends while the socket counts as connected.
        manager.networkRepository.setSocketConnected(true)
        queue.scheduleStart()
        queue.scheduleEvent("token", "driver.issue", "m1", """{"type":"driver.issue"}""")
        queue.scheduleEvent("token", "driver.issue", "m2", """{"type":"driver.issue"}""")

        waitUntil { synchronized(sent) { sent.size >= 2 } }
        // m1 is sent twice before any ack and m2 not at all: one event at a time, resent until
        // acked.
        assertEquals(listOf("m1", "m1"), synchronized(sent) { sent.toList() })

        // Deleting m1 stands for its ack; only then does m2 go out.
        queue.scheduleDelete("m1")
        waitUntil { synchronized(sent) { sent.last() == "m2" } }
        // m2 stays stored until it is acked in its turn.
        assertEquals(1, dao.countEvents())
    }

    @Test
    fun statusRefusedByTheScheduleIsAScheduleErrorAndTheDriverStaysOffline() {
        driver.logInAndConnect()
        val errors = mutableListOf<ScheduleError?>()
        driver.viewModels.create(ScheduleViewModel::class.java).scheduleState.observeForever { errors += it.error }
        val now = System.currentTimeMillis()
        // The shift starts 3,600,000 ms (one hour) from now, so going online now is too early.
        driver.backend.setShift(now + 3_600_000)

        driver.locate()
        driver.service.statePresenter.enableStatus()
        // A refused status leaves the driver offline locally too.
        waitUntil { ScheduleError.TOO_EARLY in errors && driver.state == LocalState.OFFLINE }

        // A fix outside the service area gives the area error instead of the time error.
        driver.locate(48.8566, 2.3522)
        driver.service.statePresenter.enableStatus()
        waitUntil { ScheduleError.NOT_IN_AREA in errors }
        assertEquals("offline", driver.backend.driverStatus)
    }
}
