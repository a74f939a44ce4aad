/*
 * Rebroadcasts each ride cost from the repository to the presenter's observers.
 */
package com.torrevo.driver.events.job

import com.torrevo.driver.model.RideCost
import io.reactivex.functions.Consumer

class RideCostConsumer(private val presenter: RideCostPresenter) : Consumer<RideCost> {
    override fun accept(cost: RideCost) {
        cost.let {
            presenter.notifyNext(it)
        }
    }
}
