/*
 * Gives an ActionCashFragment its view model factory, job presenter and logging use case. Each
 * static method assigns one dependency to the matching field, which it reaches directly within
 * this package. Nothing is checked.
 */
package com.torrevo.driver.view.main.cashpayment;

import com.torrevo.driver.di.ViewModelFactory;
import com.torrevo.driver.events.job.JobPresenter;
import com.torrevo.driver.events.logging.LogMessageUseCase;

public final class PaymentFragmentInjector {
  public static void injectViewModelFactory(ActionCashFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectJobPresenter(ActionCashFragment instance, JobPresenter jobPresenter) {
    instance.jobPresenter = jobPresenter;
  }

  public static void injectLogPresenter(ActionCashFragment instance,
      LogMessageUseCase logPresenter) {
    instance.logPresenter = logPresenter;
  }
}
