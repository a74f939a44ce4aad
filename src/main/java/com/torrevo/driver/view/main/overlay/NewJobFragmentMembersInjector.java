/*
 * Two static methods write a logging use case and a job presenter straight into a NewJobFragment's
 * package-visible fields, and a later call replaces the earlier value.
 */
package com.torrevo.driver.view.main.overlay;

import com.torrevo.driver.events.logging.LogMessageUseCase;
import com.torrevo.driver.events.job.JobPresenter;

public final class NewJobFragmentMembersInjector {
   public static  void injectLogPresenter(NewJobFragment instance, LogMessageUseCase logPresenter) {
      instance.logPresenter = logPresenter;
   }
   
   public static  void injectJobPresenter(NewJobFragment instance, JobPresenter jobPresenter) {
      instance.jobPresenter = jobPresenter;
   }
}
