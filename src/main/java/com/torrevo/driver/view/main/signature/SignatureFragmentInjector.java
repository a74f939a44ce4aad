/*
 * Fills a SignatureFragment's view model factory and logging use case by direct field assignment.
 * There is one static method for each, with no checks and no return value.
 */
package com.torrevo.driver.view.main.signature;

import com.torrevo.driver.di.ViewModelFactory;
import com.torrevo.driver.events.logging.LogMessageUseCase;

public final class SignatureFragmentInjector {
  public static void injectViewModelFactory(SignatureFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLogPresenter(SignatureFragment instance,
      LogMessageUseCase logPresenter) {
    instance.logPresenter = logPresenter;
  }
}
