/*
 * Supplies HostViewModel instances: each of the six fields holds a Provider for one constructor
 * argument. get() asks every provider once per call and passes the results to newInstance, which
 * calls the HostViewModel constructor. Because providers are queried on each get(), whether two
 * view models share a use case depends only on how those providers are scoped. create() and the
 * constructor just store providers, so nothing is built until get().
 */
package com.android.senses.presentation.viewmodel;

import android.content.Context;

import com.android.senses.domain.usecases.feed.GetUserSensesOnlyUseCase;
import com.android.senses.domain.usecases.feed.SendSenseStatUseCase;
import com.android.senses.domain.usecases.subscription.GetFollowersUseCase;
import com.android.senses.domain.usecases.subscription.GetFollowingsUsecase;
import com.android.senses.domain.usecases.user.GetUserByIdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HostViewModel_Factory implements Factory<HostViewModel> {
  private final Provider<GetUserSensesOnlyUseCase> getUserSensesOnlyUseCaseProvider;

  private final Provider<GetFollowersUseCase> getFollowersUseCaseProvider;

  private final Provider<GetFollowingsUsecase> getFollowingsUseCaseProvider;

  private final Provider<GetUserByIdUseCase> getUserByIdUseCaseProvider;

  private final Provider<SendSenseStatUseCase> sendSenseStatUseCaseProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores the providers without calling them; a null provider surfaces only as a
   * NullPointerException in get().
   */
  public HostViewModel_Factory(
      Provider<GetUserSensesOnlyUseCase> getUserSensesOnlyUseCaseProvider,
      Provider<GetFollowersUseCase> getFollowersUseCaseProvider,
      Provider<GetFollowingsUsecase> getFollowingsUseCaseProvider,
      Provider<GetUserByIdUseCase> getUserByIdUseCaseProvider,
      Provider<SendSenseStatUseCase> sendSenseStatUseCaseProvider,
      Provider<Context> contextProvider) {
    this.getUserSensesOnlyUseCaseProvider = getUserSensesOnlyUseCaseProvider;
    this.getFollowersUseCaseProvider = getFollowersUseCaseProvider;
    this.getFollowingsUseCaseProvider = getFollowingsUseCaseProvider;
    this.getUserByIdUseCaseProvider = getUserByIdUseCaseProvider;
    this.sendSenseStatUseCaseProvider = sendSenseStatUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HostViewModel get() {
    // Providers are called left to right in parameter order; an exception from any one stops the
    // rest, and no HostViewModel is returned.
    return newInstance(getUserSensesOnlyUseCaseProvider.get(), getFollowersUseCaseProvider.get(), getFollowingsUseCaseProvider.get(), getUserByIdUseCaseProvider.get(), sendSenseStatUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * Static equivalent of the constructor; each call makes a new factory with no caching.
   */
  public static HostViewModel_Factory create(
      Provider<GetUserSensesOnlyUseCase> getUserSensesOnlyUseCaseProvider,
      Provider<GetFollowersUseCase> getFollowersUseCaseProvider,
      Provider<GetFollowingsUsecase> getFollowingsUseCaseProvider,
      Provider<GetUserByIdUseCase> getUserByIdUseCaseProvider,
      Provider<SendSenseStatUseCase> sendSenseStatUseCaseProvider,
      Provider<Context> contextProvider) {
    return new HostViewModel_Factory(getUserSensesOnlyUseCaseProvider, getFollowersUseCaseProvider, getFollowingsUseCaseProvider, getUserByIdUseCaseProvider, sendSenseStatUseCaseProvider, contextProvider);
  }

  /**
   * Builds from ready instances, bypassing the providers, and passes the six arguments to the
   * constructor in unchanged order.
   */
  public static HostViewModel newInstance(GetUserSensesOnlyUseCase getUserSensesOnlyUseCase,
      GetFollowersUseCase getFollowersUseCase, GetFollowingsUsecase getFollowingsUseCase,
      GetUserByIdUseCase getUserByIdUseCase, SendSenseStatUseCase sendSenseStatUseCase,
      Context context) {
    return new HostViewModel(getUserSensesOnlyUseCase, getFollowersUseCase, getFollowingsUseCase, getUserByIdUseCase, sendSenseStatUseCase, context);
  }
}
