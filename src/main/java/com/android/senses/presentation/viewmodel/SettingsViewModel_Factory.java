/*
 * Builds SettingsViewModel objects for Dagger: create wraps five dependency providers, and each
 * get call asks every provider for a value and passes the results to newInstance, which calls the
 * constructor. No view model is cached here, so each get yields a new object.
 */
package com.android.senses.presentation.viewmodel;

import android.content.Context;

import com.android.senses.domain.usecases.authoization.DeleteAccountUseCase;
import com.android.senses.domain.usecases.authoization.LogoutUseCase;
import com.android.senses.domain.usecases.settings.ChangeSettingsUseCase;
import com.android.senses.domain.usecases.settings.ChangeUserNameUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * One provider per constructor parameter; the fields are final, set once, and the same provider
   * objects are read on every get call.
   */
  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;

  private final Provider<ChangeUserNameUseCase> changeUserNameUseCaseProvider;

  private final Provider<ChangeSettingsUseCase> changeSettingsUseCaseProvider;

  private final Provider<Context> contextProvider;

  public SettingsViewModel_Factory(Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<ChangeUserNameUseCase> changeUserNameUseCaseProvider,
      Provider<ChangeSettingsUseCase> changeSettingsUseCaseProvider,
      Provider<Context> contextProvider) {
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.deleteAccountUseCaseProvider = deleteAccountUseCaseProvider;
    this.changeUserNameUseCaseProvider = changeUserNameUseCaseProvider;
    this.changeSettingsUseCaseProvider = changeSettingsUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Provider values are fetched in constructor-argument order on each call, so whether two view
    // models share a use case or Context depends on how those providers are scoped, not on this
    // factory.
    return newInstance(logoutUseCaseProvider.get(), deleteAccountUseCaseProvider.get(), changeUserNameUseCaseProvider.get(), changeSettingsUseCaseProvider.get(), contextProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider,
      Provider<ChangeUserNameUseCase> changeUserNameUseCaseProvider,
      Provider<ChangeSettingsUseCase> changeSettingsUseCaseProvider,
      Provider<Context> contextProvider) {
    return new SettingsViewModel_Factory(logoutUseCaseProvider, deleteAccountUseCaseProvider, changeUserNameUseCaseProvider, changeSettingsUseCaseProvider, contextProvider);
  }

  /**
   * Direct construction path that skips providers, for callers that already hold all five
   * dependencies; argument order must match the SettingsViewModel constructor.
   */
  public static SettingsViewModel newInstance(LogoutUseCase logoutUseCase,
      DeleteAccountUseCase deleteAccountUseCase, ChangeUserNameUseCase changeUserNameUseCase,
      ChangeSettingsUseCase changeSettingsUseCase, Context context) {
    return new SettingsViewModel(logoutUseCase, deleteAccountUseCase, changeUserNameUseCase, changeSettingsUseCase, context);
  }
}
