/*
 * Supplies SignatureSubmitter for Dagger: get() resolves the Context and then the JobModel, and
 * hands both with the RepositoryModule to provideSignatureSubmitter. The static helper performs
 * the same module call and null check for callers that already hold the two values.
 */
package com.torrevo.driver.di;

import android.content.Context;

import com.torrevo.driver.model.repository.SignatureSubmitter;
import com.torrevo.driver.model.repository.job.JobModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SignatureSubmitter by calling provideSignatureSubmitter.
 */
public final class SignatureSubmitterFactory implements Factory<SignatureSubmitter> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<JobModel> jobModelProvider;

  public SignatureSubmitterFactory(RepositoryModule module, Provider<Context> contextProvider,
      Provider<JobModel> jobModelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.jobModelProvider = jobModelProvider;
  }

  @Override
  public SignatureSubmitter get() {
    // Context is resolved before JobModel; if the Context provider throws, no JobModel is
    // requested, and both are fetched again on each call.
    return provideSignatureSubmitter(module, contextProvider.get(), jobModelProvider.get());
  }

  public static SignatureSubmitterFactory create(RepositoryModule module, Provider<Context> contextProvider,
      Provider<JobModel> jobModelProvider) {
    return new SignatureSubmitterFactory(module, contextProvider, jobModelProvider);
  }

  /**
   * A null submitter from the module becomes a NullPointerException here.
   */
  public static SignatureSubmitter provideSignatureSubmitter(RepositoryModule instance, Context context,
      JobModel jobModel) {
    return Preconditions.checkNotNull(instance.provideSignatureSubmitter(context, jobModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
