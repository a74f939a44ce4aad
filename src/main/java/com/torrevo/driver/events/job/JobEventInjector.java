package com.torrevo.driver.events.job;

/**
 * Sets the job presenter that NewJobReceiver hands the notification tap to.
 */
public final class JobEventInjector {
  /**
   * Assigns the field directly, so it must run before the receiver uses jobPresenter.
   */
  public static void injectJobPresenter(NewJobReceiver instance, JobPresenter jobPresenter) {
    instance.jobPresenter = jobPresenter;
  }
}
