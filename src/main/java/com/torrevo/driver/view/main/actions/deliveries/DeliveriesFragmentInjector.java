/*
 * Writes the three dependencies of an ActionDeliveriesFragment straight into its fields, one
 * static method per field. The methods only assign, so nothing is null-checked, and a repeated
 * call keeps the last value.
 */
package com.torrevo.driver.view.main.actions.deliveries;

import com.torrevo.driver.di.ViewModelFactory;
import com.torrevo.driver.events.job.JobPresenter;
import com.torrevo.driver.events.logging.LogMessageUseCase;

public final class DeliveriesFragmentInjector {
  public static void injectViewModelFactory(ActionDeliveriesFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectJobPresenter(ActionDeliveriesFragment instance,
      JobPresenter jobPresenter) {
    instance.jobPresenter = jobPresenter;
  }

  public static void injectLogPresenter(ActionDeliveriesFragment instance,
      LogMessageUseCase logPresenter) {
    instance.logPresenter = logPresenter;
  }
}
