/*
 * Wraps UtilityModule's no-argument provider for DriverStateMachine in a Dagger Factory, so the
 * machine can be requested through get() or through the static helper.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.state.DriverStateMachine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DriverStateMachine by calling UtilityModule.provideDriverStateMachine.
 */
public final class DriverStateMachineFactory implements Factory<DriverStateMachine> {
  private final UtilityModule module;

  public DriverStateMachineFactory(UtilityModule module) {
    this.module = module;
  }

  @Override
  public DriverStateMachine get() {
    // The module is called anew on each get(); this class keeps no instance, so whether callers
    // share one machine depends on what the module returns.
    return provideDriverStateMachine(module);
  }

  public static DriverStateMachineFactory create(UtilityModule module) {
    return new DriverStateMachineFactory(module);
  }

  public static DriverStateMachine provideDriverStateMachine(UtilityModule instance) {
    // Throws NullPointerException if provideDriverStateMachine returns null.
    return Preconditions.checkNotNull(instance.provideDriverStateMachine(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
