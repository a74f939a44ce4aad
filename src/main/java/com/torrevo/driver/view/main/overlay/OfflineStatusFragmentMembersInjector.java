/*
 * One static call assigns a view model factory to an OfflineStatusFragment's package-visible
 * field, with no check on the value.
 */
package com.torrevo.driver.view.main.overlay;

import com.torrevo.driver.di.ViewModelFactory;

public final class OfflineStatusFragmentMembersInjector {
  public static  void injectViewModelFactory(OfflineStatusFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
