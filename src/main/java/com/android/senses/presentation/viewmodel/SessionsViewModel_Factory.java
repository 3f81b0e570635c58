/*
 * Builds SessionsViewModel instances from four providers: use cases that get, close and update
 * active sessions, plus an Android Context. create wraps them once. Each get resolves all four in
 * that order and calls newInstance, which invokes the SessionsViewModel constructor, so every get
 * returns a new view model.
 */
package com.android.senses.presentation.viewmodel;

import android.content.Context;

import com.android.senses.domain.usecases.authoization.CloseSessionUseCase;
import com.android.senses.domain.usecases.authoization.GetActiveSessionsUseCase;
import com.android.senses.domain.usecases.authoization.UpdateActiveSessionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionsViewModel_Factory implements Factory<SessionsViewModel> {
  private final Provider<GetActiveSessionsUseCase> getActiveSessionsUseCaseProvider;

  private final Provider<CloseSessionUseCase> closeSessionUseCaseProvider;

  private final Provider<UpdateActiveSessionsUseCase> updateActiveSessionsUseCaseProvider;

  private final Provider<Context> contextProvider;

  public SessionsViewModel_Factory(
      Provider<GetActiveSessionsUseCase> getActiveSessionsUseCaseProvider,
      Provider<CloseSessionUseCase> closeSessionUseCaseProvider,
      Provider<UpdateActiveSessionsUseCase> updateActiveSessionsUseCaseProvider,
      Provider<Context> contextProvider) {
    this.getActiveSessionsUseCaseProvider = getActiveSessionsUseCaseProvider;
    this.closeSessionUseCaseProvider = closeSessionUseCaseProvider;
    this.updateActiveSessionsUseCaseProvider = updateActiveSessionsUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Arguments are evaluated left to right, so if a provider throws, the ones after it are not
   * called. For example, a failure in the close-session provider leaves the update and context
   * providers untouched, and no view model is made.
   */
  @Override
  public SessionsViewModel get() {
    return newInstance(getActiveSessionsUseCaseProvider.get(), closeSessionUseCaseProvider.get(), updateActiveSessionsUseCaseProvider.get(), contextProvider.get());
  }

  public static SessionsViewModel_Factory create(
      Provider<GetActiveSessionsUseCase> getActiveSessionsUseCaseProvider,
      Provider<CloseSessionUseCase> closeSessionUseCaseProvider,
      Provider<UpdateActiveSessionsUseCase> updateActiveSessionsUseCaseProvider,
      Provider<Context> contextProvider) {
    return new SessionsViewModel_Factory(getActiveSessionsUseCaseProvider, closeSessionUseCaseProvider, updateActiveSessionsUseCaseProvider, contextProvider);
  }

  /**
   * Arguments are passed to the SessionsViewModel constructor by position, so this order must
   * match that constructor's parameter order.
   */
  public static SessionsViewModel newInstance(GetActiveSessionsUseCase getActiveSessionsUseCase,
      CloseSessionUseCase closeSessionUseCase, UpdateActiveSessionsUseCase updateActiveSessionsUseCase,
      Context context) {
    return new SessionsViewModel(getActiveSessionsUseCase, closeSessionUseCase, updateActiveSessionsUseCase, context);
  }
}
