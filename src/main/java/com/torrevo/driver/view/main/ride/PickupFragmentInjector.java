/*
 * Sets the job presenter and logging use case of a RidePickupFragment. Each static method assigns
 * one package-visible field with no check.
 */
package com.torrevo.driver.view.main.ride;

import com.torrevo.driver.events.job.JobPresenter;
import com.torrevo.driver.events.logging.LogMessageUseCase;

public final class PickupFragmentInjector {
  public static void injectJobPresenter(RidePickupFragment instance, JobPresenter jobPresenter) {
    instance.jobPresenter = jobPresenter;
  }

  public static void injectLogPresenter(RidePickupFragment instance,
      LogMessageUseCase logPresenter) {
    instance.logPresenter = logPresenter;
  }
}
