/*
 * Static setters that write the login presenter and the logging use case straight into the
 * activity's fields; each sets one field, so they can run in any order.
 */
package com.torrevo.driver.view.entry;

import com.torrevo.driver.events.logging.LogMessageUseCase;
import com.torrevo.driver.events.session.LoginPresenter;


public final class LoginActivity_MembersInjector {
  public static void injectEntryPresenter(LoginActivity instance, LoginPresenter entryPresenter) {
    instance.entryPresenter = entryPresenter;
  }

  public static void injectLogPresenter(
      LoginActivity instance, LogMessageUseCase logPresenter) {
    instance.logPresenter = logPresenter;
  }
}
