package com.torrevo.driver.view.main;

import com.torrevo.driver.events.job.JobPresenter;

import d.b_2;

public final class MessageDialog_MembersInjector
    implements b_2<MessageDialog> {
  /**
   * Sets the dialog's pointTypeProvider field.
   */
  public static void injectPointTypeProvider(MessageDialog instance,
      JobPresenter jobPresenter) {
    instance.pointTypeProvider = jobPresenter;
  }
}
