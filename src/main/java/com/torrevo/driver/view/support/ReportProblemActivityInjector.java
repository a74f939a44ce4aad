/*
 * Sets a presenter directly on a ReportProblemActivity's package-visible presenter field.
 */
package com.torrevo.driver.view.support;

import com.torrevo.driver.events.report.ReportProblemPresenter;

public final class ReportProblemActivityInjector {
  public static void injectPresenter(ReportProblemActivity instance, ReportProblemPresenter presenter) {
    instance.presenter = presenter;
  }
}
