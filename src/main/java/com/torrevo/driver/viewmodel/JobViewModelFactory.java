package com.torrevo.driver.viewmodel;

import com.torrevo.driver.model.repository.job.JobModel;
import com.torrevo.driver.model.repository.job.JobRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates JobViewModel from its providers on every get(); the argument order must match the view
 * model's parameter order exactly.
 */
public final class JobViewModelFactory implements Factory<JobViewModel> {
  /**
   * Providers are kept rather than instances, so each get() asks them again. Whether two view
   * models share one repository depends on each provider's scope.
   */
  private final Provider<JobRepository> jobRepositoryProvider;

  private final Provider<JobModel> jobModelProvider;

  public JobViewModelFactory(
      Provider<JobRepository> jobRepositoryProvider,
      Provider<JobModel> jobModelProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.jobModelProvider = jobModelProvider;
  }

  @Override
  public JobViewModel get() {
    return new JobViewModel(
            jobRepositoryProvider.get(),
            jobModelProvider.get());
  }

  /**
   * Same as the constructor. Nothing is cached, so two calls give two separate factories.
   */
  public static JobViewModelFactory create(
      Provider<JobRepository> jobRepositoryProvider,
      Provider<JobModel> jobModelProvider) {
    return new JobViewModelFactory(
        jobRepositoryProvider,
        jobModelProvider);
  }
}
