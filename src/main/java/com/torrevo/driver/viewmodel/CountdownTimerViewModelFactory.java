package com.torrevo.driver.viewmodel;

import android.content.Context;
import com.torrevo.driver.model.repository.TimerRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates CountdownTimerViewModel from its providers on every get(); the argument order must match the view
 * model's parameter order exactly.
 */
public final class CountdownTimerViewModelFactory implements Factory<CountdownTimerViewModel> {
  private final Provider<TimerRepository> timerRepositoryProvider;

  /**
   * The Context also comes through a provider and is resolved on each get().
   */
  private final Provider<Context> contextProvider;

  public CountdownTimerViewModelFactory(
      Provider<TimerRepository> timerRepositoryProvider,
      Provider<Context> contextProvider) {
    this.timerRepositoryProvider = timerRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CountdownTimerViewModel get() {
    // The timer repository comes first, then the context.
    return new CountdownTimerViewModel(
            timerRepositoryProvider.get(),
            contextProvider.get());
  }

  public static CountdownTimerViewModelFactory create(
      Provider<TimerRepository> timerRepositoryProvider,
      Provider<Context> contextProvider) {
    // Only wraps the constructor.
    return new CountdownTimerViewModelFactory(
        timerRepositoryProvider,
        contextProvider);
  }
}
