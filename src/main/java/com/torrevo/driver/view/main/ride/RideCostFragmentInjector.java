/*
 * Assigns the three collaborators of a RideCostFragment straight into its fields: the job
 * presenter, the ride cost presenter and the logging use case. Each static method sets one field,
 * and the jobRidePresenter field holds the RideCostPresenter.
 */
package com.torrevo.driver.view.main.ride;

import com.torrevo.driver.events.job.JobPresenter;
import com.torrevo.driver.events.job.RideCostPresenter;
import com.torrevo.driver.events.logging.LogMessageUseCase;

public final class RideCostFragmentInjector {
  public static void injectJobPresenter(RideCostFragment instance, JobPresenter jobPresenter) {
    instance.jobPresenter = jobPresenter;
  }

  public static void injectJobRidePresenter(RideCostFragment instance,
      RideCostPresenter jobRidePresenter) {
    instance.jobRidePresenter = jobRidePresenter;
  }

  public static void injectLogPresenter(RideCostFragment instance,
      LogMessageUseCase logPresenter) {
    instance.logPresenter = logPresenter;
  }
}
