/*
 * Picks the header fragment for the app's local state, and each call builds a new instance.
 */
package com.torrevo.driver.view.main.headers;

import androidx.fragment.app.Fragment;

import com.torrevo.driver.model.state.LocalState;

public final class StatusFragmentFactory {
  /**
   * ONLINE, OFFLINE and SYNC_ERROR share one slider fragment, which reads the state for itself. A
   * state without a case returns null, and a null state throws when the switch reads it.
   */
  public Fragment createFragment(LocalState state) {
    Fragment fragment = null;
    switch (state) {
      case SYNC_STATUS:
        fragment = new SyncStatusFragment();
        break;
      case ONLINE:
      case OFFLINE:
      case SYNC_ERROR:
        fragment = new StatusSliderFragment();
        break;
      case INCOMING_JOB:
        fragment = new IncomingHeaderFragment();
        break;
      case READY:
        fragment = new WaitConfirmFragment();
        break;
      case JOB:
        fragment = new JobPointHeaderFragment();
        break;
    }
    return fragment;
  }
}
