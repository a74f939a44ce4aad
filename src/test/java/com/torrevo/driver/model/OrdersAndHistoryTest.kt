package com.torrevo.driver.model

import com.torrevo.driver.Driver.Companion.waitUntil
import com.torrevo.driver.DriverApplication
import com.torrevo.driver.DriverTest
import com.torrevo.driver.events.Broadcaster
import com.torrevo.driver.model.state.LocalState
import com.torrevo.driver.view.delivery.DeliveryHistoryActivity
import com.torrevo.driver.viewmodel.BalanceHistoryViewModel
import com.torrevo.driver.viewmodel.OrderClaimViewModel
import fleetbackend.FleetBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class OrdersAndHistoryTest : DriverTest() {

    @Before
    fun logIn() = driver.logInAndConnect()

    @Test
    fun orderClaimedByCodeBecomesTheActiveJob() {
        driver.goOnline()
        val claims = driver.viewModels.create(OrderClaimViewModel::class.java)

        claims.claimOrderByCode(FleetBackend.CLAIM_CODE)

        waitUntil { claims.codeClaimResult.value?.hasData() == true }
        val order = claims.codeClaimResult.value!!.requireData
        // The claimed order is stored in preferences before the job arrives.
        assertEquals(order.id, driver.service.preferences.claimedOrder?.id)
        waitUntil { driver.state == LocalState.JOB }
        // The claimed order shows up as a delivery in one of the job's tasks.
        assertTrue(driver.service.jobPresenter.getJob()!!.tasks.any { task -> task.metadata?.deliveries.orEmpty().any { it.id == order.id } })
    }

    @Test
    fun balanceHistoryIsLoaded() {
        val balance = driver.viewModels.create(BalanceHistoryViewModel::class.java)

        balance.fetchBalanceHistory()

        waitUntil { balance.getBalanceHistoryResult().value?.hasData() == true }
        val history = balance.getBalanceHistoryResult().value!!.requireData
        assertFalse(history.records.isNullOrEmpty())
        // The first page holds at most 10 records: all of them if the total is smaller.
        assertEquals(history.records!!.size, minOf(history.totalCount, 10))
    }

    @Test
    fun deliveryHistoryIsLoaded() {
        // Injecting the activity gives it the presenter the component holds, without running the
        // screen.
        val screen = DeliveryHistoryActivity().also { DriverApplication.appComponent.inject(it) }
        var loaded: DeliveryHistoryList? = null
        screen.deliveryHistoryPresenter.addObserver(object : Broadcaster.Observer<DeliveryHistoryList> {
            override fun onNext(data: DeliveryHistoryList) { loaded = data }
            override fun onError(error: Throwable) = throw error
        })

        screen.deliveryHistoryPresenter.refresh()

        waitUntil { loaded != null }
        // The backend's history is not empty, so an empty list here means loading failed.
        assertFalse(loaded!!.isEmpty())
    }
}
