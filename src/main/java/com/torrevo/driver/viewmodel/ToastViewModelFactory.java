package com.torrevo.driver.viewmodel;

import com.torrevo.driver.model.repository.FeedbackNotifier;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates ToastViewModel from its providers on every get(); the argument order must match the view
 * model's parameter order exactly.
 */
public final class ToastViewModelFactory implements Factory<ToastViewModel> {
  private final Provider<FeedbackNotifier> feedbackNotifierProvider;

  public ToastViewModelFactory(
      Provider<FeedbackNotifier> feedbackNotifierProvider) {
    this.feedbackNotifierProvider = feedbackNotifierProvider;
  }

  /**
   * One new view model per call. The notifier is shared only if its provider is scoped.
   */
  @Override
  public ToastViewModel get() {
    return new ToastViewModel(
            feedbackNotifierProvider.get());
  }

  public static ToastViewModelFactory create(
      Provider<FeedbackNotifier> feedbackNotifierProvider) {
    return new ToastViewModelFactory(
        feedbackNotifierProvider);
  }
}
