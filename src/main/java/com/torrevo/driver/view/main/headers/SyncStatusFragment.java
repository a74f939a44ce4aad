/*
 * The header shown while syncing: a fixed layout inflated without attaching it to the container.
 * It has no injected state and no listeners.
 */
package com.torrevo.driver.view.main.headers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torrevo.driver.R;

public class SyncStatusFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_header_sync_status, container, false);
  }
}
