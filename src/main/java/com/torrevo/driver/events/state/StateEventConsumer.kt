/*
 * Forwards each state event to the listeners of StateUseCase. When the event's first value is
 * CANCELED while the app is not in the foreground, it also starts MainActivity with the owner's
 * context.
 */
package com.torrevo.driver.events.state

import com.torrevo.driver.model.state.LocalState
import com.torrevo.driver.model.state.TaggedPair
import com.torrevo.driver.view.main.MainActivity
import io.reactivex.functions.Consumer

internal class StateEventConsumer(private val owner: StateUseCase) : Consumer<TaggedPair> {

    @Throws(Exception::class)
    override fun accept(stateEvent: TaggedPair) {
        owner.notifyNext(stateEvent)

        if (LocalState.CANCELED == stateEvent.first && !owner.lifecycleRepository.isForeground()) {
            MainActivity.start(owner.context)
        }
    }
}
