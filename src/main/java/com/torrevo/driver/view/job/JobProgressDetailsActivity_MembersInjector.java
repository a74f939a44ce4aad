package com.torrevo.driver.view.job;

import com.torrevo.driver.events.job.JobPresenter;
import com.torrevo.driver.events.logging.LogMessageUseCase;


/**
 * Each static method assigns one injected field on the activity; the method names do not always
 * match the field they set, so check the field before renaming.
 */
public final class JobProgressDetailsActivity_MembersInjector {
  public static void injectPointTypeProvider(JobProgressDetailsActivity instance, JobPresenter jobPresenter) {
    instance.jobPresenter = jobPresenter;
  }

  public static void injectEventBus(JobProgressDetailsActivity instance, LogMessageUseCase logPresenter) {
    instance.logPresenter = logPresenter;
  }
}
