/*
 * Writes a supplied JobPresenter into the package-visible field of a MessageDialog, replacing
 * whatever value that field held before.
 */
package com.torrevo.driver.view.main;

import com.torrevo.driver.events.job.JobPresenter;


public final class MessageDialog_MembersInjector {
  /**
   * Sets the dialog's jobPresenter field.
   */
  public static void injectJobPresenter(MessageDialog instance,
      JobPresenter jobPresenter) {
    instance.jobPresenter = jobPresenter;
  }
}
