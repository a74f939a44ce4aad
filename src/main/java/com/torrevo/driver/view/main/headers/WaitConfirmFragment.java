/*
 * The header for the READY state: a fixed layout inflated without attaching it to its container.
 * It holds no state and wires no listeners.
 */
package com.torrevo.driver.view.main.headers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torrevo.driver.R;

public class WaitConfirmFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_header_wait_confirm, container, false);
  }
}
