package com.torrevo.driver.view.main.overlay;

import com.torrevo.driver.events.logging.LogMessageUseCase;
import com.torrevo.driver.events.job.JobPresenter;

public final class NewJobFragmentMembersInjector {
   /**
    * The parameter named repository is a log use case stored in logPresenter.
    */
   public static  void injectRepository(NewJobFragment instance, LogMessageUseCase repository) {
      instance.logPresenter = repository;
   }
   
   /**
    * Assigns the job presenter field directly; no null check is made.
    */
   public static  void injectScheduler(NewJobFragment instance, JobPresenter scheduler) {
      instance.jobPresenter = scheduler;
   }
}
