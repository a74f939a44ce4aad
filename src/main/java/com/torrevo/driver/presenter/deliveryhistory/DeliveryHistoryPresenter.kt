/*
 * Broadcasts delivery history lists. Construction connects the repository's historyEvents to this
 * broadcaster through presenterSubscribeObserve. refresh only starts a load, and lists reach
 * observers through historyEvents.
 */
package com.torrevo.driver.presenter.deliveryhistory

import com.torrevo.driver.events.Broadcaster
import com.torrevo.driver.model.DeliveryHistoryList
import com.torrevo.driver.model.repository.DeliveryHistoryRepository
import com.torrevo.driver.util.presenterSubscribeObserve

class DeliveryHistoryPresenter(private val deliveryHistoryModel: DeliveryHistoryRepository) : Broadcaster<DeliveryHistoryList>() {
    init {
        deliveryHistoryModel.historyEvents.presenterSubscribeObserve(this)
    }

    fun refresh() {
        deliveryHistoryModel.loadDeliveryHistory()
    }
}
