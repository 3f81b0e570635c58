/*
 * Builds AuthViewModel objects for Dagger from four providers: the auth-check, email-check and
 * registration use cases plus an Android Context. The constructor or create stores the providers.
 * Every get call resolves all four in a fixed order and passes them to newInstance, which calls
 * the view model constructor. Nothing is cached, so each get yields a new view model.
 */
package com.android.senses.presentation.viewmodel;

import android.content.Context;

import com.android.senses.domain.usecases.authoization.CheckEmailUseCase;
import com.android.senses.domain.usecases.authoization.CheckUserAuthUseCase;
import com.android.senses.domain.usecases.authoization.RegistrationUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<CheckUserAuthUseCase> checkUserAuthUseCaseProvider;

  private final Provider<CheckEmailUseCase> checkEmailUseCaseProvider;

  /**
   * The Context comes from the dependency graph, so the view model receives whatever Context
   * binding the graph holds.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RegistrationUserUseCase> registrationUserUseCaseProvider;

  public AuthViewModel_Factory(Provider<CheckUserAuthUseCase> checkUserAuthUseCaseProvider,
      Provider<CheckEmailUseCase> checkEmailUseCaseProvider, Provider<Context> contextProvider,
      Provider<RegistrationUserUseCase> registrationUserUseCaseProvider) {
    this.checkUserAuthUseCaseProvider = checkUserAuthUseCaseProvider;
    this.checkEmailUseCaseProvider = checkEmailUseCaseProvider;
    this.contextProvider = contextProvider;
    this.registrationUserUseCaseProvider = registrationUserUseCaseProvider;
  }

  @Override
  public AuthViewModel get() {
    // The four providers are resolved left to right on each call, in the same order as
    // newInstance's parameters.
    return newInstance(checkUserAuthUseCaseProvider.get(), checkEmailUseCaseProvider.get(), contextProvider.get(), registrationUserUseCaseProvider.get());
  }

  public static AuthViewModel_Factory create(
      Provider<CheckUserAuthUseCase> checkUserAuthUseCaseProvider,
      Provider<CheckEmailUseCase> checkEmailUseCaseProvider, Provider<Context> contextProvider,
      Provider<RegistrationUserUseCase> registrationUserUseCaseProvider) {
    return new AuthViewModel_Factory(checkUserAuthUseCaseProvider, checkEmailUseCaseProvider, contextProvider, registrationUserUseCaseProvider);
  }

  public static AuthViewModel newInstance(CheckUserAuthUseCase checkUserAuthUseCase,
      CheckEmailUseCase checkEmailUseCase, Context context,
      RegistrationUserUseCase registrationUserUseCase) {
    return new AuthViewModel(checkUserAuthUseCase, checkEmailUseCase, context, registrationUserUseCase);
  }
}
