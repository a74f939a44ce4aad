/*
 * Plain assignment injects a FleetUseCase into a CallSupervisorActivity's package-visible
 * presenter field.
 */
package com.torrevo.driver.view.supervisor;

import com.torrevo.driver.events.fleet.FleetUseCase;


public final class CallSupervisorActivityMembersInjector {
    public static void injectPresenter(CallSupervisorActivity instance, FleetUseCase presenter) {
        instance.presenter = presenter;
    }
}
