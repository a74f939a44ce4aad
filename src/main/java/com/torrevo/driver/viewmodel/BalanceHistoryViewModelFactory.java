package com.torrevo.driver.viewmodel;

import com.torrevo.driver.model.repository.BalanceHistoryRepository;
import com.torrevo.driver.model.repository.CurrencyFormatters;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates BalanceHistoryViewModel from its providers on every get(); the argument order must match the view
 * model's parameter order exactly.
 */
public final class BalanceHistoryViewModelFactory implements Factory<BalanceHistoryViewModel> {
  /**
   * Providers are stored rather than values, so nothing is resolved until get() runs.
   */
  private final Provider<BalanceHistoryRepository> balanceHistoryRepositoryProvider;

  private final Provider<CurrencyFormatters> currencyFormattersProvider;

  public BalanceHistoryViewModelFactory(
      Provider<BalanceHistoryRepository> balanceHistoryRepositoryProvider,
      Provider<CurrencyFormatters> currencyFormattersProvider) {
    this.balanceHistoryRepositoryProvider = balanceHistoryRepositoryProvider;
    this.currencyFormattersProvider = currencyFormattersProvider;
  }

  @Override
  public BalanceHistoryViewModel get() {
    // Each provider is asked at call time; a scoped provider may return a shared instance.
    return new BalanceHistoryViewModel(
            balanceHistoryRepositoryProvider.get(),
            currencyFormattersProvider.get());
  }

  /**
   * Equivalent to the constructor; gives callers a static way to build the factory.
   */
  public static BalanceHistoryViewModelFactory create(
      Provider<BalanceHistoryRepository> balanceHistoryRepositoryProvider,
      Provider<CurrencyFormatters> currencyFormattersProvider) {
    return new BalanceHistoryViewModelFactory(
        balanceHistoryRepositoryProvider,
        currencyFormattersProvider);
  }
}
