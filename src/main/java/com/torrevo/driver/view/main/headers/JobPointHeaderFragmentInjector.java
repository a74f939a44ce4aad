package com.torrevo.driver.view.main.headers;

import com.torrevo.driver.events.job.JobPresenter;

/**
 * Assigns JobPointHeaderFragment's job presenter directly into its field.
 */
public final class JobPointHeaderFragmentInjector {
  public static void injectJobPresenter(JobPointHeaderFragment instance, JobPresenter jobPresenter) {
    // Overwrites any presenter already in the field.
    instance.jobPresenter = jobPresenter;
  }
}
