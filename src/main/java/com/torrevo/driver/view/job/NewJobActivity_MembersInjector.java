/*
 * Static helpers write a StateUseCase and a LogMessageUseCase straight into package-visible fields
 * of a NewJobActivity, one field per call, independent of each other.
 */
package com.torrevo.driver.view.job;

import com.torrevo.driver.events.logging.LogMessageUseCase;
import com.torrevo.driver.events.state.StateUseCase;


/**
 * Sets the state and log fields on the activity.
 */
public final class NewJobActivity_MembersInjector {
  public static void injectStatePresenter(NewJobActivity instance, StateUseCase statePresenter) {
    instance.statePresenter = statePresenter;
  }

  public static void injectLogPresenter(NewJobActivity instance, LogMessageUseCase logPresenter) {
    instance.logPresenter = logPresenter;
  }
}
