/*
 * Forwards ON_START and ON_STOP lifecycle events to the timer's onStart and onStop, ignoring every
 * other event. When a logger is passed, each call goes ahead only if logger.approveCall returns
 * true for that method name.
 */
package com.torrevo.driver.model.repository.schedule;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class DriverScheduleTimer_LifecycleAdapter implements GeneratedAdapter {
    final DriverScheduleTimer timer;

    DriverScheduleTimer_LifecycleAdapter(DriverScheduleTimer timer) {
        this.timer = timer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The timer has no handler for any-event dispatch, so that pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                timer.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                timer.onStop();
            }
            return;
        }
    }
}
