package com.torrevo.driver.view.main.headers;

import com.torrevo.driver.events.logging.LogMessageUseCase;

/**
 * Assigns IncomingJobFragment's log presenter directly into its field.
 */
public final class IncomingJobFragmentInjector {
  public static void injectLogPresenter(IncomingJobFragment instance,
      LogMessageUseCase logPresenter) {
    instance.logPresenter = logPresenter;
  }
}
