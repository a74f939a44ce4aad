package com.torrevo.driver.view.main;

import com.torrevo.driver.di.ViewModelFactory;

import d.b_2;

public final class MapActivity_MembersInjector
    implements b_2<DriverScheduleFragment> {
  /**
   * Injects the ViewModel factory into DriverScheduleFragment.
   */
  public static void injectRouteState(DriverScheduleFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
