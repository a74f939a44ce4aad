/*
 * Writes a JobPresenter and a LogMessageUseCase into package-visible fields of a
 * JobProgressDetailsActivity; each call touches only its own field, so the two can run in either
 * order.
 */
package com.torrevo.driver.view.job;

import com.torrevo.driver.events.job.JobPresenter;
import com.torrevo.driver.events.logging.LogMessageUseCase;


/**
 * Each static method assigns one injected field on the activity.
 */
public final class JobProgressDetailsActivity_MembersInjector {
  public static void injectJobPresenter(JobProgressDetailsActivity instance, JobPresenter jobPresenter) {
    instance.jobPresenter = jobPresenter;
  }

  public static void injectLogPresenter(JobProgressDetailsActivity instance, LogMessageUseCase logPresenter) {
    instance.logPresenter = logPresenter;
  }
}
