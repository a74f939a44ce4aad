/*
 * Writes the logging use case straight into the activity's logPresenter field.
 */
package com.torrevo.driver.view.barcode;

import com.torrevo.driver.events.logging.LogMessageUseCase;


public final class ScanBarcodeActivity_MembersInjector {
  public static void injectLogPresenter(
      ScanBarcodeActivity instance, LogMessageUseCase logPresenter) {
    instance.logPresenter = logPresenter;
  }
}
