/*
 * Static setters that write the view model factory, the login presenter and the logging use case
 * straight into the activity's fields. Each one sets a separate field, so they can be called in
 * any order.
 */
package com.torrevo.driver.view.entry;

import com.torrevo.driver.di.ViewModelFactory;
import com.torrevo.driver.events.logging.LogMessageUseCase;
import com.torrevo.driver.events.session.LoginPresenter;


public final class SplashActivity_MembersInjector {
  public static void injectViewModelFactory(
      SplashActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEntryPresenter(SplashActivity instance, LoginPresenter entryPresenter) {
    instance.entryPresenter = entryPresenter;
  }

  public static void injectLogPresenter(SplashActivity instance, LogMessageUseCase logPresenter) {
    instance.logPresenter = logPresenter;
  }
}
