package com.torrevo.driver.di;

import com.torrevo.driver.model.network.DriverApiDelegate;
import com.torrevo.driver.model.repository.job.JobModel;
import com.torrevo.driver.model.repository.job.JobRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for JobRepository; it depends on JobModel, so each get() also runs whatever JobModel's
 * provider does.
 */
public final class JobRepositoryFactory implements Factory<JobRepository> {
  /**
   * The same module instance handles every provideJobRepository call.
   */
  private final RepositoryModule module;

  private final Provider<DriverApiDelegate> apiDelegateProvider;

  private final Provider<JobModel> jobModelProvider;

  /**
   * Only stores the providers; neither dependency is fetched until get().
   */
  public JobRepositoryFactory(
      RepositoryModule module,
      Provider<DriverApiDelegate> apiDelegateProvider,
      Provider<JobModel> jobModelProvider) {
    this.module = module;
    this.apiDelegateProvider = apiDelegateProvider;
    this.jobModelProvider = jobModelProvider;
  }

  /**
   * Forwards to the constructor unchanged.
   */
  public static JobRepositoryFactory create(RepositoryModule module,
      Provider<DriverApiDelegate> apiDelegateProvider, Provider<JobModel> jobModelProvider) {
    return new JobRepositoryFactory(module, apiDelegateProvider, jobModelProvider);
  }

  /**
   * Argument order must match provideJobRepository: api delegate, then job model.
   */
  public static JobRepository proxyProvideJobRepository(RepositoryModule instance,
      DriverApiDelegate driverApiDelegate, JobModel model) {
    // A null JobRepository from the module fails here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideJobRepository(driverApiDelegate, model), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This class keeps no instance, so each get() calls provideJobRepository again.
   */
  @Override
  public JobRepository get() {
    // Resolves the api delegate before the job model on every call.
    return proxyProvideJobRepository(module, apiDelegateProvider.get(), jobModelProvider.get());
  }
}
