/*
 * Assigns the given JobPresenter to the adapter's package-visible pointTypeProvider field,
 * replacing any earlier value.
 */
package com.torrevo.driver.view.job;

import com.torrevo.driver.events.job.JobPresenter;


public final class JobProgressAdapter_MembersInjector {
  public static void injectPointTypeProvider(
      JobProgressAdapter instance, JobPresenter pointTypeProvider) {
    instance.pointTypeProvider = pointTypeProvider;
  }
}
