package com.torrevo.driver.view.main.overlay;

import com.torrevo.driver.di.ViewModelFactory;
import com.torrevo.driver.events.job.JobPresenter;

public final class OverlayViewModelInjector {
   /**
    * Writes the field directly, so it must be non-private and set before the fragment uses it.
    */
   public static void injectViewModel(JobCanceledFragment instance, ViewModelFactory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
   
   /**
    * The parameter named scheduler is stored as the fragment's job presenter; the name does not
    * match the field.
    */
   public static void injectScheduler(JobCanceledFragment instance, JobPresenter scheduler) {
      instance.jobPresenter = scheduler;
   }
}
