/*
 * Forwards each state event to applyState, passing first as the new state, second as the previous
 * state and tag as the payload.
 */
package com.torrevo.driver.events.job

import com.torrevo.driver.model.state.TaggedPair
import io.reactivex.functions.Consumer

class JobStateConsumer(private val presenter: JobPresenter) : Consumer<TaggedPair> {
    override fun accept(taggedState: TaggedPair) {
        taggedState.first.let {
            presenter.applyState(it, taggedState.second, taggedState.tag)
        }
    }

}
