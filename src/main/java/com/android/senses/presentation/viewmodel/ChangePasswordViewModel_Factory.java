/*
 * Builds ChangePasswordViewModel for Dagger from a ChangePasswordUseCase provider and a Context
 * provider. Each get resolves both in turn and passes them to newInstance, producing a new view
 * model every time.
 */
package com.android.senses.presentation.viewmodel;

import android.content.Context;

import com.android.senses.domain.usecases.settings.ChangePasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<ChangePasswordUseCase> changePasswordUseCaseProvider;

  private final Provider<Context> contextProvider;

  public ChangePasswordViewModel_Factory(
      Provider<ChangePasswordUseCase> changePasswordUseCaseProvider,
      Provider<Context> contextProvider) {
    this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // The use case is fetched before the Context, matching the order of newInstance's parameters.
    return newInstance(changePasswordUseCaseProvider.get(), contextProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<ChangePasswordUseCase> changePasswordUseCaseProvider,
      Provider<Context> contextProvider) {
    return new ChangePasswordViewModel_Factory(changePasswordUseCaseProvider, contextProvider);
  }

  /**
   * Can be called directly when both dependencies are already in hand, and the factory's get also
   * builds through here.
   */
  public static ChangePasswordViewModel newInstance(ChangePasswordUseCase changePasswordUseCase,
      Context context) {
    return new ChangePasswordViewModel(changePasswordUseCase, context);
  }
}
