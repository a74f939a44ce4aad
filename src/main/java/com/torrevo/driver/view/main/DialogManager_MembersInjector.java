/*
 * Two static setters write a JobPresenter and a SettingsMonitor into package-visible fields of a
 * DialogManager; each call writes only its own field, so their order does not matter.
 */
package com.torrevo.driver.view.main;

import com.torrevo.driver.events.job.JobPresenter;
import com.torrevo.driver.events.settings.SettingsMonitor;


public final class DialogManager_MembersInjector {
  public static void injectJobPresenter(DialogManager instance, JobPresenter jobPresenter) {
    instance.jobPresenter = jobPresenter;
  }

  public static void injectSettingsPresenter(DialogManager instance, SettingsMonitor settingsPresenter) {
    instance.settingsPresenter = settingsPresenter;
  }
}
