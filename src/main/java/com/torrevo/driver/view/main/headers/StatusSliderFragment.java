/*
 * A header with a slide-to-confirm button that moves the driver between online and offline. The
 * state use case is injected in onAttach. onCreateView needs it there, both to label the slider
 * and to decide what a completed slide does.
 */
package com.torrevo.driver.view.main.headers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torrevo.driver.DriverApplication;
import com.torrevo.driver.R;
import com.torrevo.driver.events.state.StateUseCase;
import com.torrevo.driver.model.state.LocalState;
import com.torrevo.driver.view.widget.SliderButton;

public class StatusSliderFragment extends Fragment {
  /**
   * Filled through StatusSliderFragmentInjector during onAttach, and must be set before
   * onCreateView runs.
   */
  StateUseCase presenter;

  private SliderButton slider;

  /**
   * Only ONLINE and OFFLINE set a label. In SYNC_ERROR or any other state, the slider keeps the
   * text from its layout.
   */
  private void updateSliderText() {
    LocalState state = presenter.getState();
    switch (state) {
      case ONLINE:
        slider.setTextAction(R.string.slider_action_go_offline);
        break;
      case OFFLINE:
        slider.setTextAction(R.string.slider_action_go_online);
        break;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    DriverApplication.Companion.getAppComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_header_status, container, false);
    slider = view.findViewById(R.id.slider_button);
    slider.setOnSliderConfirmListener(button -> {
      // A slide reads the state at that moment. ONLINE disables the status, OFFLINE or SYNC_ERROR
      // enables it, and any other state does nothing.
      switch (presenter.getState()) {
        case ONLINE:
          presenter.disableStatus();
          break;
        case OFFLINE:
          presenter.enableStatus();
          break;
        case SYNC_ERROR:
          presenter.enableStatus();
          break;
      }
    });
    // The label is set once, from the state at the moment the view is created.
    updateSliderText();
    return view;
  }
}
