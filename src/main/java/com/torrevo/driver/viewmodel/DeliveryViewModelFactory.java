package com.torrevo.driver.viewmodel;

import com.torrevo.driver.model.repository.DeliveryStateStore;
import com.torrevo.driver.model.repository.job.JobModel;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates DeliveryViewModel from its providers on every get(); the argument order must match the view
 * model's parameter order exactly.
 */
public final class DeliveryViewModelFactory implements Factory<DeliveryViewModel> {
  /**
   * Held as providers, so creating the factory needs neither the store nor the model yet.
   */
  private final Provider<DeliveryStateStore> deliveryStateStoreProvider;

  private final Provider<JobModel> jobModelProvider;

  public DeliveryViewModelFactory(
      Provider<DeliveryStateStore> deliveryStateStoreProvider,
      Provider<JobModel> jobModelProvider) {
    this.deliveryStateStoreProvider = deliveryStateStoreProvider;
    this.jobModelProvider = jobModelProvider;
  }

  @Override
  public DeliveryViewModel get() {
    return new DeliveryViewModel(
            deliveryStateStoreProvider.get(),
            jobModelProvider.get());
  }

  /**
   * Static creation that mirrors the constructor, with no extra checks.
   */
  public static DeliveryViewModelFactory create(
      Provider<DeliveryStateStore> deliveryStateStoreProvider,
      Provider<JobModel> jobModelProvider) {
    return new DeliveryViewModelFactory(
        deliveryStateStoreProvider,
        jobModelProvider);
  }
}
