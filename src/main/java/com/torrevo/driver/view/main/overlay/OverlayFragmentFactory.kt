package com.torrevo.driver.view.main.overlay

import androidx.fragment.app.Fragment
import com.torrevo.driver.model.state.DriverState2

/**
 * Maps a driver state to its overlay; a null result means no overlay for that state.
 */
class OverlayFragmentFactory {
    fun createFragment(state: DriverState2): Fragment? {
        return when (state) {
            DriverState2.INCOMING_JOB -> NewJobFragment()
            DriverState2.CANCELED -> JobCanceledFragment()
            DriverState2.OFFLINE -> OfflineStatusFragment()
            DriverState2.SYNC_ERROR -> SyncErrorFragment()
            DriverState2.SYNC_STATUS -> SyncStatusFragment()
            // Both states share one confirmation overlay.
            DriverState2.READY, DriverState2.COMPLETED_SYNC -> WaitConfirmFragment()
            else -> null
        }
    }
}
