/*
 * Assigns a ViewModelFactory to the fragment's package-visible field, overwriting any earlier
 * value; nothing else is touched.
 */
package com.torrevo.driver.view.main;

import com.torrevo.driver.di.ViewModelFactory;


public final class DriverScheduleFragment_MembersInjector {
  public static void injectViewModelFactory(DriverScheduleFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
