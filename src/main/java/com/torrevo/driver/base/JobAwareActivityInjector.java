package com.torrevo.driver.base;

import com.torrevo.driver.events.state.StateUseCase;

/**
 * Sets the state use case whose events a JobAwareActivity follows.
 */
public final class JobAwareActivityInjector {
  /**
   * Must run before onStart, which reads the lateinit field and throws if it is unset.
   */
  public static void injectStateUseCase(JobAwareActivity instance, StateUseCase stateUseCase) {
    instance.stateUseCase = stateUseCase;
  }
}
