package com.torrevo.driver.base;

import com.torrevo.driver.di.ViewModelFactory;

/**
 * Sets the view model factory that every BaseActivity reads.
 */
public final class ActivityFieldInjector {
  /**
   * A direct field write, so viewModelFactory must stay non-private in BaseActivity.
   */
  public static void injectViewModelFactory(BaseActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
