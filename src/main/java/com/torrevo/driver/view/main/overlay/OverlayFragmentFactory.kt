/*
 * Maps a local state to a new overlay fragment instance on each call; READY and COMPLETED_SYNC
 * share WaitConfirmFragment, and any other state returns null.
 */
package com.torrevo.driver.view.main.overlay

import androidx.fragment.app.Fragment
import com.torrevo.driver.model.state.LocalState

class OverlayFragmentFactory {
    fun createFragment(state: LocalState): Fragment? {
        return when (state) {
            LocalState.INCOMING_JOB -> NewJobFragment()
            LocalState.CANCELED -> JobCanceledFragment()
            LocalState.OFFLINE -> OfflineStatusFragment()
            LocalState.SYNC_ERROR -> SyncErrorFragment()
            LocalState.SYNC_STATUS -> SyncStatusFragment()
            LocalState.READY, LocalState.COMPLETED_SYNC -> WaitConfirmFragment()
            else -> null
        }
    }
}
