/*
 * Supplies StateTransitionModel to Dagger by resolving a DriverStateMachine and a DriverLogger and
 * passing them to RepositoryModule.provideStateModel. Both dependencies are resolved on every
 * get(), the state machine first, and a null model ends in a NullPointerException.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.repository.StateTransitionModel;
import com.torrevo.driver.model.state.DriverStateMachine;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StateTransitionModelFactory implements Factory<StateTransitionModel> {
  private final RepositoryModule module;

  private final Provider<DriverStateMachine> driverStateMachineProvider;

  private final Provider<DriverLogger> loggerProvider;

  /**
   * Stores the providers only; no state machine or logger is obtained until get() runs.
   */
  public StateTransitionModelFactory(RepositoryModule module, Provider<DriverStateMachine> driverStateMachineProvider,
      Provider<DriverLogger> loggerProvider) {
    this.module = module;
    this.driverStateMachineProvider = driverStateMachineProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public StateTransitionModel get() {
    return provideStateTransitionModel(module, driverStateMachineProvider.get(), loggerProvider.get());
  }

  public static StateTransitionModelFactory create(RepositoryModule module,
      Provider<DriverStateMachine> driverStateMachineProvider, Provider<DriverLogger> loggerProvider) {
    return new StateTransitionModelFactory(module, driverStateMachineProvider, loggerProvider);
  }

  /**
   * Calls provideStateModel on the module, not a method named after this helper, and accepts
   * already-resolved arguments so it works without providers.
   */
  public static StateTransitionModel provideStateTransitionModel(RepositoryModule instance,
      DriverStateMachine driverStateMachine, DriverLogger logger) {
    return Preconditions.checkNotNull(instance.provideStateModel(driverStateMachine, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
