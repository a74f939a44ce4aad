/*
 * Direct field assignment sets a LoginPresenter on a ProfileActivity, and repeated calls keep only
 * the last presenter.
 */
package com.torrevo.driver.view.profile;

import com.torrevo.driver.events.session.LoginPresenter;

public final class ProfileActivityMembersInjector {
  public static  void injectEntryPresenter(ProfileActivity instance, LoginPresenter entryPresenter) {
    instance.entryPresenter = entryPresenter;
  }
}
