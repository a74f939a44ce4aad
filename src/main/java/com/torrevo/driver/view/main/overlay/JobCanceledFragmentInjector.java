/*
 * Two static setters store a view model factory and a job presenter directly into a
 * JobCanceledFragment's package-visible fields, and each call overwrites any earlier value.
 */
package com.torrevo.driver.view.main.overlay;

import com.torrevo.driver.di.ViewModelFactory;
import com.torrevo.driver.events.job.JobPresenter;

public final class JobCanceledFragmentInjector {
   public static void injectViewModelFactory(JobCanceledFragment instance, ViewModelFactory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
   
   public static void injectJobPresenter(JobCanceledFragment instance, JobPresenter jobPresenter) {
      instance.jobPresenter = jobPresenter;
   }
}
