package com.torrevo.driver.model

import com.torrevo.driver.Driver
import com.torrevo.driver.Driver.Companion.waitUntil
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.ModelTestApp
import com.torrevo.driver.events.Broadcaster
import com.torrevo.driver.model.state.DriverState2
import com.torrevo.driver.view.delivery.DeliveryHistoryActivity
import com.torrevo.driver.viewmodel.BalanceHistoryViewModel
import com.torrevo.driver.viewmodel.OrderClaimViewModel
import fleetbackend.FleetBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ModelTestApp::class)
class OrdersAndHistoryTest {

    private lateinit var driver: Driver

    @Before
    fun start() {
        driver = Driver.start()
        driver.logInAndConnect()
    }

    @After
    fun stop() = driver.stop()

    @Test
    fun orderClaimedByCodeBecomesTheActiveJob() {
        driver.goOnline()
        val claims = driver.viewModels.create(OrderClaimViewModel::class.java)

        claims.claimOrderByCode(FleetBackend.CLAIM_CODE)

        waitUntil { claims.codeClaimResult.value?.hasData() == true }
        val order = claims.codeClaimResult.value!!.requireData
        assertEquals(order.id, driver.service.preferences.claimedOrder?.id)
        waitUntil { driver.state == DriverState2.JOB }
        assertTrue(driver.service.locationPresenter.getJob()!!.tasks.any { task -> task.metadata?.deliveries.orEmpty().any { it.id == order.id } })
    }

    @Test
    fun balanceHistoryIsLoaded() {
        val balance = driver.viewModels.create(BalanceHistoryViewModel::class.java)

        balance.fetchBalanceHistory()

        waitUntil { balance.getBalanceHistoryResult().value?.hasData() == true }
        val history = balance.getBalanceHistoryResult().value!!.requireData
        assertFalse(history.records.isNullOrEmpty())
        assertEquals(history.records!!.size, minOf(history.totalCount, 10))
    }

    @Test
    fun deliveryHistoryIsLoaded() {
        val screen = DeliveryHistoryActivity().also { DriverApplication.appComponent.inject(it) }
        var loaded: DeliveryHistoryList? = null
        screen.deliveryHistoryPresenter.addObserver(object : Broadcaster.Observer<DeliveryHistoryList> {
            override fun onNext(data: DeliveryHistoryList) { loaded = data }
            override fun onError(error: Throwable) = throw error
        })

        screen.deliveryHistoryPresenter.refresh()

        waitUntil { loaded != null }
        assertFalse(loaded!!.isEmpty())
    }
}
