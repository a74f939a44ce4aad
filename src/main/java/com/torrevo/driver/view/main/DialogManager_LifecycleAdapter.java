/*
 * Forwards lifecycle events from a LifecycleOwner to a DialogManager: ON_START calls its onStart,
 * ON_STOP calls its onStop, and every other event does nothing.
 */
package com.torrevo.driver.view.main;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DialogManager_LifecycleAdapter implements GeneratedAdapter {
  final DialogManager mReceiver;

  DialogManager_LifecycleAdapter(DialogManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls flagged onAny return at once; when a logger is present it must approve each call, and
    // without one the call always runs.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        mReceiver.onStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStop", 1)) {
        mReceiver.onStop();
      }
      return;
    }
  }
}
