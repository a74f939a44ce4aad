package com.torrevo.driver.view.main;

import com.torrevo.driver.events.job.JobPresenter;


public final class MessageDialog_MembersInjector {
  /**
   * Sets the dialog's pointTypeProvider field.
   */
  public static void injectPointTypeProvider(MessageDialog instance,
      JobPresenter jobPresenter) {
    instance.pointTypeProvider = jobPresenter;
  }
}
