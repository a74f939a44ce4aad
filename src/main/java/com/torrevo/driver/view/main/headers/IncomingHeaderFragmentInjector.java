package com.torrevo.driver.view.main.headers;

import com.torrevo.driver.events.logging.LogMessageUseCase;

/**
 * Assigns IncomingHeaderFragment's log presenter directly into its field.
 */
public final class IncomingHeaderFragmentInjector {
  public static void injectLogPresenter(IncomingHeaderFragment instance,
      LogMessageUseCase logPresenter) {
    // A plain field write, so the field must not be private and must be set before the fragment
    // uses it.
    instance.logPresenter = logPresenter;
  }
}
