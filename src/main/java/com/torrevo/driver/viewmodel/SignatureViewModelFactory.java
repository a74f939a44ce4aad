package com.torrevo.driver.viewmodel;

import com.torrevo.driver.model.repository.SignatureSubmitter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates SignatureViewModel from its providers on every get(); the argument order must match the view
 * model's parameter order exactly.
 */
public final class SignatureViewModelFactory implements Factory<SignatureViewModel> {
  /**
   * Resolved lazily in get(). Constructing the factory does not touch the submitter.
   */
  private final Provider<SignatureSubmitter> signatureSubmitterProvider;

  public SignatureViewModelFactory(
      Provider<SignatureSubmitter> signatureSubmitterProvider) {
    this.signatureSubmitterProvider = signatureSubmitterProvider;
  }

  /**
   * Every call builds a new view model, whatever the caller did with the last one.
   */
  @Override
  public SignatureViewModel get() {
    return new SignatureViewModel(
            signatureSubmitterProvider.get());
  }

  public static SignatureViewModelFactory create(
      Provider<SignatureSubmitter> signatureSubmitterProvider) {
    return new SignatureViewModelFactory(
        signatureSubmitterProvider);
  }
}
