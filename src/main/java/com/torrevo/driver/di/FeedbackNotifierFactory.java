/*
 * Provides FeedbackNotifier for Dagger by resolving an Android Context and passing it to
 * RepositoryModule.provideFeedbackNotifier; a null notifier raises NullPointerException.
 */
package com.torrevo.driver.di;

import android.content.Context;

import com.torrevo.driver.model.repository.FeedbackNotifier;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FeedbackNotifier by calling provideFeedbackNotifier.
 */
public final class FeedbackNotifierFactory implements Factory<FeedbackNotifier> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public FeedbackNotifierFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedbackNotifier get() {
    // The Context is fetched on each call, not at construction, so every get() asks the module for
    // a notifier built from whatever Context the provider returns at that moment.
    return provideFeedbackNotifier(module, contextProvider.get());
  }

  public static FeedbackNotifierFactory create(RepositoryModule module, Provider<Context> contextProvider) {
    return new FeedbackNotifierFactory(module, contextProvider);
  }

  /**
   * Usable without a factory instance when a Context is already at hand.
   */
  public static FeedbackNotifier provideFeedbackNotifier(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideFeedbackNotifier(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
