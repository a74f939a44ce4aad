/*
 * Connects the state transition model to listeners and exposes sync controls. Construction
 * subscribes a StateEventConsumer to the model's events through toMainThread, so events flow from
 * then on. The context and lifecycleRepository fields are internal because that consumer reads
 * them.
 */
package com.torrevo.driver.events.state

import android.annotation.SuppressLint
import android.content.Context
import app.util.toMainThread
import com.torrevo.driver.events.Broadcaster
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.repository.AppForegroundState
import com.torrevo.driver.model.repository.DriverSyncRepository
import com.torrevo.driver.model.repository.SessionRepository
import com.torrevo.driver.model.repository.StateTransitionModel
import com.torrevo.driver.model.repository.SyncRepository
import com.torrevo.driver.model.state.LocalState
import com.torrevo.driver.model.state.TaggedPair

class StateUseCase
    @SuppressLint("CheckResult")
    constructor(
    internal val context: Context,
    private val stateModel: StateTransitionModel,
    private val statusModel: DriverSyncRepository,
    private val syncRepository: SyncRepository,
    private val sessionRepository: SessionRepository,
    internal val lifecycleRepository: AppForegroundState,
    private val logger: DriverLogger
) : Broadcaster<TaggedPair>() {

    init {
        stateModel.stateEvents.toMainThread()
            .subscribe(StateEventConsumer(this))
    }

    // This value is read from the model at call time, not taken from the last broadcast event.
    fun getState(): LocalState {
        return stateModel.currentState
    }

    fun enableStatus() {
        statusModel.sync(true)
    }

    fun disableStatus() {
        statusModel.sync(false)
    }

    // Without a logged-in session nothing is synced. Otherwise the state model is asked to sync
    // before the sync repository starts.
    fun syncOnAppLaunch() {
        if (!sessionRepository.isLoggedIn()) {
            return
        }

        stateModel.requestSync()
        logger.logError("Sync per app launch")

        syncRepository.startSync(true)
    }
}
