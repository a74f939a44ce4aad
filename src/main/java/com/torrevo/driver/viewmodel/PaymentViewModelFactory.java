package com.torrevo.driver.viewmodel;

import com.torrevo.driver.model.repository.CurrencyFormatters;
import com.torrevo.driver.model.repository.PaymentStateHolder;
import com.torrevo.driver.model.repository.job.JobModel;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates PaymentViewModel from its providers on every get(); the argument order must match the view
 * model's parameter order exactly.
 */
public final class PaymentViewModelFactory implements Factory<PaymentViewModel> {
  /**
   * JobModel also goes to JobViewModel. Whether both view models see the same instance is decided
   * by this provider, not here.
   */
  private final Provider<PaymentStateHolder> paymentStateHolderProvider;

  private final Provider<JobModel> jobModelProvider;

  private final Provider<CurrencyFormatters> currencyFormattersProvider;

  public PaymentViewModelFactory(
      Provider<PaymentStateHolder> paymentStateHolderProvider,
      Provider<JobModel> jobModelProvider,
      Provider<CurrencyFormatters> currencyFormattersProvider) {
    this.paymentStateHolderProvider = paymentStateHolderProvider;
    this.jobModelProvider = jobModelProvider;
    this.currencyFormattersProvider = currencyFormattersProvider;
  }

  /**
   * A new PaymentViewModel on every call, with the three providers asked in the order shown.
   */
  @Override
  public PaymentViewModel get() {
    return new PaymentViewModel(
            paymentStateHolderProvider.get(),
            jobModelProvider.get(),
            currencyFormattersProvider.get());
  }

  public static PaymentViewModelFactory create(
      Provider<PaymentStateHolder> paymentStateHolderProvider,
      Provider<JobModel> jobModelProvider,
      Provider<CurrencyFormatters> currencyFormattersProvider) {
    return new PaymentViewModelFactory(
        paymentStateHolderProvider,
        jobModelProvider,
        currencyFormattersProvider);
  }
}
