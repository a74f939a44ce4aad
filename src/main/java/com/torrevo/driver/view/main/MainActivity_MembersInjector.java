/*
 * Six static setters each write one presenter or use case into a package-visible field of a
 * BaseMainActivity. None of them reads another field, so they can be called in any order and each
 * overwrites only its own field. The ride-cost presenter goes into jobRidePresenter, a field kept
 * apart from jobPresenter.
 */
package com.torrevo.driver.view.main;

import com.torrevo.driver.events.job.JobPresenter;
import com.torrevo.driver.events.job.RideCostPresenter;
import com.torrevo.driver.events.logging.LogMessageUseCase;
import com.torrevo.driver.events.permission.PermissionHandler;
import com.torrevo.driver.events.settings.SettingsMonitor;
import com.torrevo.driver.events.state.StateUseCase;


/**
 * Fills the presenter fields of BaseMainActivity, one field per method.
 */
public final class MainActivity_MembersInjector {
  public static void injectStatePresenter(BaseMainActivity instance,
      StateUseCase statePresenter) {
    instance.statePresenter = statePresenter;
  }

  public static void injectJobPresenter(BaseMainActivity instance,
      JobPresenter jobPresenter) {
    instance.jobPresenter = jobPresenter;
  }

  public static void injectPermissionPresenter(BaseMainActivity instance,
      PermissionHandler permissionPresenter) {
    instance.permissionPresenter = permissionPresenter;
  }

  public static void injectJobRidePresenter(BaseMainActivity instance,
      RideCostPresenter jobRidePresenter) {
    instance.jobRidePresenter = jobRidePresenter;
  }

  public static void injectSettingsPresenter(BaseMainActivity instance,
      SettingsMonitor settingsPresenter) {
    instance.settingsPresenter = settingsPresenter;
  }

  public static void injectLogPresenter(BaseMainActivity instance,
      LogMessageUseCase logPresenter) {
    instance.logPresenter = logPresenter;
  }
}
