/*
 * Passes lifecycle events from an observed owner on to a DriverApplication. On each ON_START event
 * it calls onAppForegrounded, and it ignores every other event.
 */
package com.torrevo.driver;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DriverApplication_LifecycleAdapter implements GeneratedAdapter {
    final DriverApplication application;

    DriverApplication_LifecycleAdapter(DriverApplication application) {
        this.application = application;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The ON_ANY pass is skipped, so the call is made only in the pass for the specific event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
                application.onAppForegrounded();
            }
        }
    }
}
