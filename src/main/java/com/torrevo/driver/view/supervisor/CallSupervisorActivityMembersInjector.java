package com.torrevo.driver.view.supervisor;

import com.torrevo.driver.events.fleet.FleetUseCase;

import d.b_2;

public final class CallSupervisorActivityMembersInjector implements b_2<CallSupervisorActivity> {
    /**
     * Writes the presenter field directly, with no null check.
     */
    public static void injectPresenter(CallSupervisorActivity instance, FleetUseCase presenter) {
        instance.presenter = presenter;
    }
}
