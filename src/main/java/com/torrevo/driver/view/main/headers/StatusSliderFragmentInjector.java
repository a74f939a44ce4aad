/*
 * Sets a StatusSliderFragment's state use case by writing its package-visible field directly.
 */
package com.torrevo.driver.view.main.headers;

import com.torrevo.driver.events.state.StateUseCase;

public final class StatusSliderFragmentInjector {
  public static void injectPresenter(StatusSliderFragment instance, StateUseCase presenter) {
    instance.presenter = presenter;
  }
}
