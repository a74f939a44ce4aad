package com.torrevo.driver.view.profile;

import com.torrevo.driver.events.session.LoginPresenter;

public final class ProfileActivityMembersInjector {
  /**
   * The parameter named helper is a login presenter stored in entryPresenter.
   */
  public static  void injectProfileHelper(ProfileActivity instance, LoginPresenter helper) {
    instance.entryPresenter = helper;
  }
}
